/*
 * Plain data holder pairing an id and name with a count.
 */
package tj.somon.somontj.model.data.server.response

data class CountResponse(
    val id: Int,
    val name: String,
    val count: Int
)
