// Stand-in for Google Mobile Ads (com.google.android.gms.ads): reports on the main Looper that no ad was served.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class AdDelivery {
    private static Handler handler;

    private AdDelivery() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    static void post(Runnable runnable) {
        handler().post(runnable);
    }

    /** Calls listener.onAdFailedToLoad(no fill) on the main Looper; the listener is read when it runs. */
    static void noFill(java.util.function.Supplier<AdListener> listener) {
        post(() -> {
            AdListener l = listener.get();
            if (l != null) {
                l.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
