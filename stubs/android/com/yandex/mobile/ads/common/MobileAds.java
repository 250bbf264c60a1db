// Stand-in for Yandex Mobile Ads' MobileAds (com.yandex.mobile.ads.common): no ad is ever served here; it only
// keeps the user's ad-personalisation consent that the app passes on.
package com.yandex.mobile.ads.common;

public final class MobileAds {
    private static volatile boolean userConsent;

    private MobileAds() {
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }
}
