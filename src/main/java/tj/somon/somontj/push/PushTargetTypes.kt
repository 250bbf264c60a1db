/*
 * Fixed target strings that processPushNotification compares for exact equality before its
 * substring checks.
 */
package tj.somon.somontj.push

enum class PushTargetTypes(val value: String) {
    MAIN("lc://main/"),
    MY_ADS("lc://myAds/"),
    PAYMENTS("lc://payments/"),
    SETTINGS("lc://settings/"),
    MESSAGES("lc://messages"),
    POST_AD("lc://postAd/"),
    PROFILE("lc://profile/"),
    FAV_SEARCHES("lc://favsearches")
}
