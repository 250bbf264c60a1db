/*
 * A sealed set of admin chat events, so a when over them can cover every case.
 */
package tj.somon.somontj.ui.chat

import tj.somon.somontj.retrofit.response.ChatImage

sealed class AdminChatEvent {

    class SendMessage(val text: String) : AdminChatEvent()

    class SendImageMessage(val image: ChatImage) : AdminChatEvent()
    object ProgressHided : AdminChatEvent()
}
