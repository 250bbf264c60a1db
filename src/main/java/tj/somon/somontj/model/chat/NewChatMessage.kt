package tj.somon.somontj.model.chat

import com.google.firebase.database.ServerValue
import tj.somon.somontj.retrofit.response.ChatImage

/**
 * A message being written to the chat database. The timestamp is the server-value placeholder, so the database
 * stores its own clock at write time; a null type or image is not stored.
 */
class NewChatMessage {
    var senderId: Int = 0
    var read: Boolean = false
    var text: String = ""
    var type: String? = null
    var image: ChatImage? = null
    val timestamp: Map<String, String> = ServerValue.TIMESTAMP

    override fun toString(): String =
        "NewChatMessage{senderId=$senderId, read=$read, text='$text', type=$type, image=$image}"
}
