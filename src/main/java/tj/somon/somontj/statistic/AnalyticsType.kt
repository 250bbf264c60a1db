/*
 * Routing choices for EventTracker: three grouped targets, four single backends.
 */
package tj.somon.somontj.statistic

enum class AnalyticsType {
    ALL, ANALYTICS, DEFAULT, FIREBASE, YANDEX, FLYER, INNER
}
