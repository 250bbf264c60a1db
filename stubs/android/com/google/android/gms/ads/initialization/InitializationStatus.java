// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.InitializationStatus): the state of the
// mediation adapters after MobileAds.initialize (there are none).
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

import java.util.Map;

public interface InitializationStatus {
    @NonNull
    Map<String, Object> getAdapterStatusMap();
}
