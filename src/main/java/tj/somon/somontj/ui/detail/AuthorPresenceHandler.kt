/*
 * Receives the ad author's presence updates, logs each one and turns it into an online flag on the
 * ad screen's author view model.
 */
package tj.somon.somontj.ui.detail

import timber.log.Timber

import tj.somon.somontj.presence.UserPresence

class AuthorPresenceHandler(private val authorId: Int, private val activity: AdActivity) :
    (UserPresence?) -> Unit {
    override fun invoke(presence: UserPresence?) {
        if (presence != null) {
            Timber.v("Presence:  AdActivity got presence=%s", presence)
        } else {
            Timber.wtf("Got null presence for user %s", authorId)
        }

        // A null presence gives false, and so does any presence whose flag is not exactly true.
        activity.authorViewModel.presence.value = presence?.presence == true
    }
}
