// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAdView): the layout root of a native
// ad; it remembers which child view shows which asset and the ad it shows.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lacks the advertiser, store, star-rating, image and AdChoices view setters of the real view.
 */
public class NativeAdView extends FrameLayout {

    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View priceView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(@NonNull Context context) {
        super(context);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(@Nullable View view) {
        headlineView = view;
    }

    @Nullable
    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(@Nullable View view) {
        bodyView = view;
    }

    @Nullable
    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(@Nullable View view) {
        callToActionView = view;
    }

    @Nullable
    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(@Nullable View view) {
        iconView = view;
    }

    @Nullable
    public View getIconView() {
        return iconView;
    }

    public void setPriceView(@Nullable View view) {
        priceView = view;
    }

    @Nullable
    public View getPriceView() {
        return priceView;
    }

    public void setMediaView(@Nullable MediaView view) {
        mediaView = view;
    }

    @Nullable
    public MediaView getMediaView() {
        return mediaView;
    }

    /**
     * Only stores the ad; the real view also starts click and impression tracking on the asset
     * views.
     */
    public void setNativeAd(@NonNull NativeAd ad) {
        nativeAd = ad;
    }

    public void destroy() {
        nativeAd = null;
    }
}
