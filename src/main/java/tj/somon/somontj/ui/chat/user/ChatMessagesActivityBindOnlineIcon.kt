/*
 * Presence callback for one user that shows the activity's online icon only when a non-null
 * presence reports online.
 */
package tj.somon.somontj.ui.chat.user

import android.view.View

import timber.log.Timber

import tj.somon.somontj.presence.UserPresence

internal class ChatMessagesActivityBindOnlineIcon(private val userId: Int, private val activity: ChatMessagesActivity) :
    (UserPresence?) -> Unit {
    override fun invoke(presence: UserPresence?) {
        val online = if (presence != null) {
            Timber.v("Presence:  ChatMessagesActivity got presence=%s", presence)
            presence.presence
        } else {
            // A null presence is logged and treated as offline, so the icon is hidden.
            Timber.wtf("Got null presence for user %s", userId)
            false
        }
        activity.binding.iconOnline.visibility = if (!online) View.GONE else View.VISIBLE
    }
}
