package tj.somon.somontj.model.chat

import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties

/**
 * One chat room of a user, stored under chats/<user id>/<room id>. The id is the room's key and is not stored in the
 * value itself; readers fill it in from the snapshot key. Exactly one of customer and seller is set: the side that is
 * not the owner of the room. A hidden room stays stored but is not listed.
 */
@IgnoreExtraProperties
data class ChatRoom(
    @get:Exclude @set:Exclude @field:Exclude
    var id: String = "",
    var advert: ChatAdvert = ChatAdvert(),
    var customer: ChatUser? = null,
    var seller: ChatUser? = null,
    var hidden: Boolean = false
) {

    /**
     * A room known by the id of the user it is held with (the administration's room is user "0"); that id is the
     * room's id.
     */
    constructor(userId: String, advert: ChatAdvert) : this(id = userId, advert = advert)
}
