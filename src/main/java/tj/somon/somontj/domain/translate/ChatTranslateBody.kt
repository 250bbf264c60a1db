/*
 * Holds the four string identifiers sent together as one chat translation request body.
 */
package tj.somon.somontj.domain.translate

class ChatTranslateBody(
    val id: String,
    val advertId: String,
    val customerId: String,
    val sellerId: String
)
