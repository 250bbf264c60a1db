/*
 * Loading-state callback that disables the captured view and shows the activity's progress bar
 * while loading, and reverses both when loading ends.
 */
package tj.somon.somontj.ui.chat.user

import android.view.View

internal class ChatMessagesActivitySendClicked(private val view: View, private val activity: ChatMessagesActivity) :
    (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        view.isEnabled = !loading
        activity.binding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
