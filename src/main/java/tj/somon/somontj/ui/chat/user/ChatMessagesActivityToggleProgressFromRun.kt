/*
 * Works like the plain progress toggle: true makes the activity's progress bar visible, and false
 * sets it to GONE.
 */
package tj.somon.somontj.ui.chat.user

import android.view.View

internal class ChatMessagesActivityToggleProgressFromRun(private val activity: ChatMessagesActivity) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.binding.pbLoading.visibility = if (it) View.VISIBLE else View.GONE
    }
}
