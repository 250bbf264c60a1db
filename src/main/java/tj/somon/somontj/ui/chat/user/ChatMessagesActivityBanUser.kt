/*
 * Zero-argument callback that calls the activity's banUser when invoked.
 */
package tj.somon.somontj.ui.chat.user

internal class ChatMessagesActivityBanUser(private val activity: ChatMessagesActivity) : () -> Unit {
    override fun invoke() {
        activity.banUser()
    }
}
