/*
 * Reports events to the app's own API through ApiService, but only when the settings flag
 * isSendRecommendationEvent is true; a null or false flag completes without a request.
 */
package tj.somon.somontj.statistic

import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import tj.somon.somontj.domain.settings.repository.SettingsRepository
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.request.LogEvent

@Singleton
class InnerAnalytics @Inject constructor(
    private val apiService: ApiService,
    private val settingsRepository: SettingsRepository,
    private val schedulers: SchedulersProvider
) : AnalyticsTracker {

    override val trackerType: AnalyticsType = AnalyticsType.INNER

    /**
     * Applied only by EventTracker's group routes; the INNER route calls logEvent without checking
     * it.
     */
    override fun canLog(event: Event): Boolean = event is Event.InnerEvent

    override fun logEvent(event: Event) {
        settingsRepository.settings()
            .flatMapCompletable {
                if (it.isSendRecommendationEvent == true) {
                    // advert_id is sent as text, or as null when the param is absent.
                    apiService.logEvent(LogEvent(event.eventName, event.param["advert_id"]?.toString()))
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(schedulers.io())
            .subscribeBy(onError = { Timber.e(it) })
    }
}
