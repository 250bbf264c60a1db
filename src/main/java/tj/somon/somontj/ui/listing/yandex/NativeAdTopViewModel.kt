/*
 * FastAdapter item for a native ad. Each bindView inflates layout_top_yandex_ad into the holder's
 * row view and binds the ad to it, and unbindView removes all of the row's children again. The two
 * calls must alternate so that only one copy of the layout sits in the row.
 */
package tj.somon.somontj.ui.listing.yandex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutTopYandexAdBinding
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.yandex.holder.LineNativeAdTopViewHolder

class NativeAdTopViewModel : BaseNativeAdViewModel<NativeAdTopViewModel, LineNativeAdTopViewHolder>() {
    /**
     * getIdentifier reads ad, so calling it before ad is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ad: LiteAd

    override fun getIdentifier(): Long {
        return ad.internalKey.hashCode().toLong()
    }

    override fun bindView(holder: LineNativeAdTopViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // This is inflated with attachToRoot true into holder.itemView, which must be a ViewGroup.
        // bindAd then acts on that outer row.
        val layoutBinding = LayoutTopYandexAdBinding.inflate(LayoutInflater.from(holder.itemView.context), holder.itemView as ViewGroup, true)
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

        bindAd(holder.itemView, binder)
    }

    override fun unbindView(holder: LineNativeAdTopViewHolder) {
        // Clearing the children after the base collapse stops the next bindView from adding a
        // second copy of the layout.
        super.unbindView(holder)
        (holder.itemView as ViewGroup).removeAllViews()
    }

    override fun getViewHolder(v: View): LineNativeAdTopViewHolder {
        return LineNativeAdTopViewHolder(v)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_top_yandex_ad
    }

    /**
     * The R.id value serves as this item's view type, keeping its holders apart from those of
     * other item types.
     */
    override fun getType(): Int {
        return R.id.nativeAdTopViewModel
    }
}
