/*
 * Sends an event to the injected set of trackers chosen by an AnalyticsType. For CategoryLevel
 * events, logEvent first loads the category parents asynchronously, adds their slugs to the
 * event's params and sends on the UI scheduler. Other events are sent at once on the caller's
 * thread. sendEvents picks trackers either by group and canLog, or by concrete class.
 */
package tj.somon.somontj.statistic

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.system.SchedulersProvider

class EventTracker @Inject constructor(
    private val analytics: Set<@JvmSuppressWildcards AnalyticsTracker>,
    private val categoryInteractor: CategoryInteractor,
    private val schedulers: SchedulersProvider
) {
    private var diposable = CompositeDisposable()

    @JvmOverloads
    fun logEvent(event: Event, type: AnalyticsType = AnalyticsType.ANALYTICS) {
        if (event is CategoryLevel) {
            diposable += categoryInteractor.getParents(event.adCategory)
                .observeOn(schedulers.ui())
                .subscribeBy(onError = { }) { categories ->
                    val list = event.param.toMutableMap()
                    // Example: parents [a, b] give category_level_0=a.slug,
                    // category_level_1=b.slug and category=b.slug.
                    categories.forEachIndexed { index, category ->
                        list["category_level_$index"] = category.slug
                    }
                    if (categories.isNotEmpty()) {
                        list["category"] = categories.last().slug
                    }
                    event.param = list
                    sendEvents(type, event)
                }
        } else {
            sendEvents(type, event)
        }
    }

    private fun sendEvents(type: AnalyticsType, event: Event) {
        when (type) {
            // Group routes honour canLog; ALL also reaches InnerAnalytics, which accepts only
            // Event.InnerEvent.
            AnalyticsType.ALL -> analytics.filter { it.canLog(event) }.forEach { it.logEvent(event) }
            // Leaves out the INNER tracker; DEFAULT below also leaves out FLYER.
            AnalyticsType.ANALYTICS -> analytics
                .filter { it.trackerType in listOf(AnalyticsType.YANDEX, AnalyticsType.FIREBASE, AnalyticsType.FLYER) }
                .filter { it.canLog(event) }
                .forEach { it.logEvent(event) }
            AnalyticsType.DEFAULT -> analytics
                .filter { it.trackerType in listOf(AnalyticsType.YANDEX, AnalyticsType.FIREBASE) }
                .filter { it.canLog(event) }
                .forEach { it.logEvent(event) }
            // Single-backend routes skip canLog and do nothing if no tracker of that class is in
            // the set.
            AnalyticsType.YANDEX -> analytics.filterIsInstance<YandexAnalytics>().firstOrNull()?.logEvent(event)
            AnalyticsType.FIREBASE -> analytics.filterIsInstance<FirebaseAnalytics>().firstOrNull()?.logEvent(event)
            AnalyticsType.INNER -> analytics.filterIsInstance<InnerAnalytics>().firstOrNull()?.logEvent(event)
            AnalyticsType.FLYER -> analytics.filterIsInstance<AppsFlyerAnalytics>().firstOrNull()?.logEvent(event)
            else -> error("Unknown analytics type $type")
        }
    }
}
