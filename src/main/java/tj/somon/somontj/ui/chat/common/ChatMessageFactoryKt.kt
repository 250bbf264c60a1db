package tj.somon.somontj.ui.chat.common

import tj.somon.somontj.model.chat.FirebaseChatMessage
import tj.somon.somontj.retrofit.response.ChatImage

/**
 * Keeps the message's own image field.
 */
fun FirebaseChatMessage.toDomain(id: String): MessageModel {
    return MessageModel(
        id, text, timestamp, senderId, read, image
    )
}

/**
 * Uses the text itself as the image URL.
 */
fun FirebaseChatMessage.toImageDomain(id: String): MessageModel {
    return MessageModel(
        id, text, timestamp, senderId, read, ChatImage(text)
    )
}
