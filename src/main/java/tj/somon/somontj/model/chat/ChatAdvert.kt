package tj.somon.somontj.model.chat

import com.google.firebase.database.IgnoreExtraProperties

/**
 * The advert a chat room is about, as stored with the room in the chat database (chats/<user>/<room>/advert).
 * Every property has a default, so the database can create it with no arguments.
 */
@IgnoreExtraProperties
data class ChatAdvert(
    var id: Int = 0,
    var name: String? = null,
    var image: String? = null,
    var slug: String? = null
)
