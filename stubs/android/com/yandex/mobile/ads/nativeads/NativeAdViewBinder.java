// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.nativeads.NativeAdViewBinder): which child of a
// NativeAdView shows which asset of a native ad.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NativeAdViewBinder {

    private final NativeAdView nativeAdView;
    private final TextView ageView;
    private final TextView bodyView;
    private final TextView callToActionView;
    private final TextView domainView;
    private final View feedbackView;
    private final ImageView iconView;
    private final MediaView mediaView;
    private final TextView priceView;
    private final TextView sponsoredView;
    private final TextView titleView;
    private final TextView warningView;

    private NativeAdViewBinder(Builder b) {
        nativeAdView = b.nativeAdView;
        ageView = b.ageView;
        bodyView = b.bodyView;
        callToActionView = b.callToActionView;
        domainView = b.domainView;
        feedbackView = b.feedbackView;
        iconView = b.iconView;
        mediaView = b.mediaView;
        priceView = b.priceView;
        sponsoredView = b.sponsoredView;
        titleView = b.titleView;
        warningView = b.warningView;
    }

    @NonNull
    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    @Nullable
    public TextView getAgeView() {
        return ageView;
    }

    @Nullable
    public TextView getBodyView() {
        return bodyView;
    }

    @Nullable
    public TextView getCallToActionView() {
        return callToActionView;
    }

    @Nullable
    public TextView getDomainView() {
        return domainView;
    }

    @Nullable
    public View getFeedbackView() {
        return feedbackView;
    }

    @Nullable
    public ImageView getIconView() {
        return iconView;
    }

    @Nullable
    public MediaView getMediaView() {
        return mediaView;
    }

    @Nullable
    public TextView getPriceView() {
        return priceView;
    }

    @Nullable
    public TextView getSponsoredView() {
        return sponsoredView;
    }

    @Nullable
    public TextView getTitleView() {
        return titleView;
    }

    @Nullable
    public TextView getWarningView() {
        return warningView;
    }

    /**
     * Has no setters for rating or review-count views, which the Yandex builder also offers.
     */
    public static final class Builder {
        private final NativeAdView nativeAdView;
        private TextView ageView;
        private TextView bodyView;
        private TextView callToActionView;
        private TextView domainView;
        private View feedbackView;
        private ImageView iconView;
        private MediaView mediaView;
        private TextView priceView;
        private TextView sponsoredView;
        private TextView titleView;
        private TextView warningView;

        public Builder(@NonNull NativeAdView nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        @NonNull
        public Builder setAgeView(@Nullable TextView view) {
            ageView = view;
            return this;
        }

        @NonNull
        public Builder setBodyView(@Nullable TextView view) {
            bodyView = view;
            return this;
        }

        @NonNull
        public Builder setCallToActionView(@Nullable TextView view) {
            callToActionView = view;
            return this;
        }

        @NonNull
        public Builder setDomainView(@Nullable TextView view) {
            domainView = view;
            return this;
        }

        @NonNull
        public Builder setFeedbackView(@Nullable View view) {
            feedbackView = view;
            return this;
        }

        @NonNull
        public Builder setIconView(@Nullable ImageView view) {
            iconView = view;
            return this;
        }

        @NonNull
        public Builder setMediaView(@Nullable MediaView view) {
            mediaView = view;
            return this;
        }

        @NonNull
        public Builder setPriceView(@Nullable TextView view) {
            priceView = view;
            return this;
        }

        @NonNull
        public Builder setSponsoredView(@Nullable TextView view) {
            sponsoredView = view;
            return this;
        }

        @NonNull
        public Builder setTitleView(@Nullable TextView view) {
            titleView = view;
            return this;
        }

        @NonNull
        public Builder setWarningView(@Nullable TextView view) {
            warningView = view;
            return this;
        }

        @NonNull
        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
