// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoader): loads native ads. No ad is ever served:
// loadAd reports onAdFailedToLoad ("no fill") to the ad listener on the main Looper.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    public void loadAd(@NonNull AdRequest adRequest) {
        AdDelivery.noFill(() -> adListener);
    }

    /**
     * Always false here, whereas the real loader reports true while a request is in flight.
     */
    public boolean isLoading() {
        return false;
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        /**
         * Stored but never called, as no native ad is ever produced.
         */
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(@NonNull Context context, @NonNull String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        @NonNull
        public Builder forNativeAd(@NonNull NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        @NonNull
        public Builder withAdListener(@NonNull AdListener listener) {
            this.adListener = listener;
            return this;
        }

        @NonNull
        public AdLoader build() {
            if (context == null || adUnitId == null) {
                throw new IllegalArgumentException("Context and ad unit ID are required.");
            }
            return new AdLoader(this);
        }
    }
}
