/*
 * Shows the activity's progress bar when loading is true, and otherwise sets it to GONE so it
 * takes no layout space.
 */
package tj.somon.somontj.ui.chat.user

import android.view.View

internal class ChatMessagesActivityToggleProgress(private val activity: ChatMessagesActivity) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        activity.binding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
