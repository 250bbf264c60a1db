/*
 * Forwards events to the AppsFlyer SDK, passing the parameter map from yandexParamsBuilder and a
 * listener that only writes debug logs.
 */
package tj.somon.somontj.statistic

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import javax.inject.Inject

class AppsFlyerAnalytics @Inject constructor(
    private val context: Context
) : AnalyticsTracker {

    override val trackerType: AnalyticsType = AnalyticsType.FLYER

    override fun logEvent(event: Event) {
        AppsFlyerLib
            .getInstance()
            .logEvent(context, event.eventName, event.yandexParamsBuilder(), requestListener)

    }

    /**
     * Overrides the default with the same answer, so every event passes the canLog filters in
     * EventTracker's group routes.
     */
    override fun canLog(event: Event): Boolean {
        return true
    }

    /**
     * The send result is only logged, so callers get no signal of success or failure.
     */
    private val requestListener = object : AppsFlyerRequestListener {
        override fun onSuccess() {
            Log.d("AppsFlyer", "AppsFlyerAnalytics Event sent successfully")
        }

        override fun onError(p0: Int, p1: String) {
            Log.d("AppsFlyer", "AppsFlyerAnalytics Event failed to be sent:")
        }
    }
}
