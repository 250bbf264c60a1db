/*
 * Holds a default view type string and the list of available ones.
 */
package tj.somon.somontj.model.data.server.response

data class ViewTypeResponse(
    val default: String,
    val available: List<String>
)
