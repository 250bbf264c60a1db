/*
 * Pairs each constant with the literal host string it stands for.
 */
package tj.somon.somontj.cloudMessaging

enum class UriHosts(val host: String) {
    PUBLISH("publish"), MESSAGES("messages"), MY_ADS("myAds"), HISTORY_AD("history_ad"),
    FAVORITE_SEARCH_AD("favorite_search_ad"), FAV_SEARCHES("favsearches")
}
