/*
 * Reports each event through YandexMetrica.reportEvent with yandexParamsBuilder params, then
 * refreshes UserPresence, in the same way as FirebaseAnalytics.
 */
package tj.somon.somontj.statistic

import com.yandex.metrica.YandexMetrica
import javax.inject.Inject
import javax.inject.Singleton
import tj.somon.somontj.presence.UserPresence

@Singleton
class YandexAnalytics @Inject constructor() : AnalyticsTracker {

    override val trackerType: AnalyticsType = AnalyticsType.YANDEX

    override fun logEvent(event: Event) {
        YandexMetrica.reportEvent(event.eventName, event.yandexParamsBuilder())
        UserPresence.update()
    }
}
