package tj.somon.somontj.model.chat

import com.google.firebase.database.IgnoreExtraProperties

/**
 * The other participant of a chat room: a room stored under the seller names the customer, one stored under the
 * customer names the seller.
 */
@IgnoreExtraProperties
data class ChatUser(
    var id: Int = 0,
    var name: String? = null
)
