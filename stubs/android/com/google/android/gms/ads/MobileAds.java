// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): initialization completes at once (on the
// main Looper) with no mediation adapters.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(@NonNull Context context, @Nullable OnInitializationCompleteListener listener) {
        if (listener != null) {
            AdDelivery.post(() -> listener.onInitializationComplete(Collections::emptyMap));
        }
    }
}
