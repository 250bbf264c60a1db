/*
 * Callback that passes each ChatSuggest it receives straight to the activity's handSuggested
 * method.
 */
package tj.somon.somontj.ui.chat.user

import tj.somon.somontj.model.chat.ChatSuggest

internal class ChatMessagesActivityHandSuggested(private val activity: ChatMessagesActivity) : (ChatSuggest) -> Unit {
    override fun invoke(suggest: ChatSuggest) {
        activity.handSuggested(suggest)
    }

}
