package tj.somon.somontj.model.chat

import com.google.firebase.database.IgnoreExtraProperties
import tj.somon.somontj.retrofit.response.ChatImage

/**
 * A chat message as read from the chat database (messages/<advert>/<customer>/<seller>/<key> and the admin message
 * branches). The timestamp is the server time of the write in milliseconds. Sender id 0 is the administration;
 * type is empty for text, "image" for a photo (then image holds its URLs) or "system message".
 */
@IgnoreExtraProperties
data class FirebaseChatMessage(
    var text: String = "",
    var timestamp: Long = 0L,
    var read: Boolean = false,
    var senderId: Int = 0,
    var type: String = "",
    var image: ChatImage? = null
)
