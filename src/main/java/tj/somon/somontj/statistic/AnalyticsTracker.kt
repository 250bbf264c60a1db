/*
 * Contract each analytics backend implements; canLog defaults to accepting every event.
 */
package tj.somon.somontj.statistic

interface AnalyticsTracker {

    val trackerType: AnalyticsType

    fun logEvent(event: Event)
    fun canLog(event: Event): Boolean = true
}
