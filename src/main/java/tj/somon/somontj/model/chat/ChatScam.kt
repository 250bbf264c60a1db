package tj.somon.somontj.model.chat

import kotlinx.parcelize.Parcelize
import tj.somon.somontj.domain.DomainModel

/**
 * A complaint about a chat participant: the chat (advert, customer, seller), the user complained about (scammerId)
 * and the user's message, empty until the user writes one.
 */
@Parcelize
data class ChatScam(
    val customerId: Int,
    val sellerId: Int,
    val advertId: Int,
    val scammerId: Int,
    val message: String = ""
) : DomainModel {

    /** The message as the request sends it. */
    val text: String
        get() = message
}
