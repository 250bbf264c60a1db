package tj.somon.somontj.model.chat

import kotlinx.parcelize.Parcelize
import tj.somon.somontj.domain.DomainModel

/**
 * A complaint about a chat participant: the chat (advert, customer, seller), the user complained about (scammerId)
 * and the user's text, empty until the user writes one.
 */
@Parcelize
data class ChatScam(
    val customerId: Int,
    val sellerId: Int,
    val advertId: Int,
    val scammerId: Int,
    val text: String = ""
) : DomainModel
