/*
 * FastAdapter item for a native ad. On each bind, bindView inflates layout_premium_yandex_ad into
 * the holder's row view and binds the ad to it, and unbindView removes all of the row's children.
 * Binds and unbinds must therefore alternate, or copies of the layout pile up inside one row.
 */
package tj.somon.somontj.ui.listing.yandex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutPremiumYandexAdBinding
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.yandex.holder.LineNativeAdPremiumViewHolder

class NativeAdPremiumViewModel : BaseNativeAdViewModel<NativeAdPremiumViewModel, LineNativeAdPremiumViewHolder>() {
    private lateinit var ad: LiteAd

    override fun getIdentifier(): Long {
        return ad.internalKey.hashCode().toLong()
    }

    override fun bindView(holder: LineNativeAdPremiumViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // attachToRoot is true, so the inflated layout becomes a child of holder.itemView, which
        // must be a ViewGroup for the cast to succeed.
        val layoutBinding = LayoutPremiumYandexAdBinding.inflate(LayoutInflater.from(holder.itemView.context), holder.itemView as ViewGroup, true)
        val binder = NativeAdViewBinder.Builder(layoutBinding.root)
                .setAgeView(layoutBinding.textPhotoCount)
                .setBodyView(layoutBinding.tvDesc)
                .setCallToActionView(layoutBinding.callToAction)
                .setDomainView(layoutBinding.domain)
                .setFeedbackView(layoutBinding.tvFeedback)
                .setIconView(layoutBinding.icon)
                .setMediaView(layoutBinding.media)
                .setPriceView(layoutBinding.tvPrice)
                .setSponsoredView(layoutBinding.sponsored)
                .setTitleView(layoutBinding.tvTitle)
                .setWarningView(layoutBinding.tvWarning)
                .build()

        // Visibility and size are applied to the outer row view rather than the inflated child, so
        // a missing ad collapses the whole row.
        bindAd(holder.itemView, binder)
    }

    override fun unbindView(holder: LineNativeAdPremiumViewHolder) {
        // The base collapses the row first. Removing the children then clears the inflated layout
        // before the next bind.
        super.unbindView(holder)
        (holder.itemView as ViewGroup).removeAllViews()
    }

    override fun getViewHolder(v: View): LineNativeAdPremiumViewHolder {
        return LineNativeAdPremiumViewHolder(v)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_top_yandex_ad
    }

    override fun getType(): Int {
        return R.id.nativeAdPremiumViewModel
    }
}
