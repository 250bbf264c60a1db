/*
 * Groups empty nested namespace objects under one Analytics object.
 */
package tj.somon.somontj.statistic

object Analytics {

    object Field

    object FIREBASE

    object Event

    object InnerEvent

    object AppsFlyer

    object CommonEvent
}
