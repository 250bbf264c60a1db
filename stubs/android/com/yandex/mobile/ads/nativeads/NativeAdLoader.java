// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.nativeads.NativeAdLoader): no ad is ever served; each
// loadAd reports onAdFailedToLoad ("no fill") on the main Looper to the listener set at that time.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;

public class NativeAdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile NativeAdLoadListener listener;

    public NativeAdLoader(@NonNull Context context) {
    }

    public void setNativeAdLoadListener(@Nullable NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(@NonNull NativeAdRequestConfiguration configuration) {
        handler.post(() -> {
            NativeAdLoadListener l = listener;
            if (l != null) {
                l.onAdFailedToLoad(new AdRequestError(AdRequestError.Code.NO_FILL,
                        "Ad request completed successfully, but there are no ads available."));
            }
        });
    }

    public void cancelLoading() {
        handler.removeCallbacksAndMessages(null);
    }
}
