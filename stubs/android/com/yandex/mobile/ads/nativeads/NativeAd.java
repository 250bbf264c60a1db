// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.nativeads.NativeAd): a loaded native ad. No ad is ever
// served, so nothing implements it here; binding one to views is the only member the app uses.
package com.yandex.mobile.ads.nativeads;

import androidx.annotation.NonNull;

public interface NativeAd {
    void bindNativeAd(@NonNull NativeAdViewBinder binder) throws NativeAdException;
}
