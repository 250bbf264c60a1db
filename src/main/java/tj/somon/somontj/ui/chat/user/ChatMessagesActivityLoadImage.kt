/*
 * Given a chat id, loads the captured file through the activity's imageHelper, and does nothing
 * while that helper is null.
 */
package tj.somon.somontj.ui.chat.user

import java.io.File

internal class ChatMessagesActivityLoadImage(private val activity: ChatMessagesActivity, private val file: File) :
    (String) -> Unit {
    override fun invoke(chatId: String) {
        activity.imageHelper?.loadImage(chatId, file)
    }
}
