// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration): what to request.
package com.yandex.mobile.ads.nativeads;

import androidx.annotation.NonNull;

public final class NativeAdRequestConfiguration {

    private final String adUnitId;

    private NativeAdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @NonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Takes only the ad unit id, while the Yandex builder also takes targeting settings.
     */
    public static final class Builder {
        private final String adUnitId;

        public Builder(@NonNull String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @NonNull
        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(adUnitId);
        }
    }
}
