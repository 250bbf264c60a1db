/*
 * Groupie item for a native ad inflated from layout_top_yandex_ad. bind builds a
 * NativeAdViewBinder over the layout's views and relies on the base bindAd to show the row or
 * collapse it.
 */
package tj.somon.somontj.ui.listing.yandex

import android.view.View
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutTopYandexAdBinding
import tj.somon.somontj.helper.YandexAdQueue
import tj.somon.somontj.model.LiteAd

class NativeAdTopGroupieItem(
    private val ad: LiteAd,
    yandexAdQueue: YandexAdQueue
) : BaseNativeAdGroupieItem<LayoutTopYandexAdBinding>(yandexAdQueue) {

    override fun initializeViewBinding(view: View): LayoutTopYandexAdBinding {
        return LayoutTopYandexAdBinding.bind(view)
    }

    override fun bind(viewBinding: LayoutTopYandexAdBinding, position: Int) {
        // This uses the same view-to-asset mapping as the other ad items. Every view named here
        // must exist in layout_top_yandex_ad, since the generated binding exposes them as fields.
        val binder = NativeAdViewBinder.Builder(viewBinding.root)
            .setAgeView(viewBinding.textPhotoCount)
            .setBodyView(viewBinding.tvDesc)
            .setCallToActionView(viewBinding.callToAction)
            .setDomainView(viewBinding.domain)
            .setFeedbackView(viewBinding.tvFeedback)
            .setIconView(viewBinding.icon)
            .setMediaView(viewBinding.media)
            .setPriceView(viewBinding.tvPrice)
            .setSponsoredView(viewBinding.sponsored)
            .setTitleView(viewBinding.tvTitle)
            .setWarningView(viewBinding.tvWarning)
            .build()

        bindAd(viewBinding.root, binder)
    }

    /**
     * Same id rule as the other ad items: the hashCode of internalKey, widened to Long.
     */
    override fun getId(): Long = ad.internalKey.hashCode().toLong()

    override fun getLayout(): Int = R.layout.layout_top_yandex_ad
}
