/*
 * Given a chat id, sends the captured UploadedImage to that chat through the activity's sendImage.
 */
package tj.somon.somontj.ui.chat.user

import tj.somon.somontj.retrofit.response.UploadedImage

internal class ChatMessagesActivitySendImage(
    private val activity: ChatMessagesActivity,
    private val image: UploadedImage
) : (String) -> Unit {
    override fun invoke(chatId: String) {
        activity.sendImage(image, chatId)
    }

}
