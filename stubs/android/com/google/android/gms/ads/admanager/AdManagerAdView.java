// Stand-in for Google Mobile Ads (com.google.android.gms.ads.admanager.AdManagerAdView): an Ad Manager banner slot
// (no ad is ever served; see BaseAdView).
package com.google.android.gms.ads.admanager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(@NonNull Context context) {
        super(context);
    }
}
