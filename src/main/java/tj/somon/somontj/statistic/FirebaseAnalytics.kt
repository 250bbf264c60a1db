/*
 * Sends events to Firebase Analytics with firebaseParamsBuilder params and refreshes UserPresence
 * after each one; a companion helper sets the Firebase user id.
 */
package tj.somon.somontj.statistic

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import javax.inject.Singleton
import tj.somon.somontj.presence.UserPresence

@Singleton
class FirebaseAnalytics @Inject constructor() : AnalyticsTracker {
    override val trackerType: AnalyticsType = AnalyticsType.FIREBASE

    override fun logEvent(event: Event) {
        Firebase.analytics.logEvent(event.eventName, event.firebaseParamsBuilder())
        UserPresence.update()
    }

    companion object {
        /**
         * Static, so it can be called without an injected instance; the Int id is sent as text.
         */
        fun sendUserId(userId: Int) {
            Firebase.analytics.setUserId(userId.toString())
        }
    }
}
