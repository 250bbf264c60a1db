/*
 * Groupie item for a native ad inflated from layout_premium_yandex_ad. bind wires the layout's
 * views into a NativeAdViewBinder and leaves showing or collapsing the row to the base bindAd.
 */
package tj.somon.somontj.ui.listing.yandex

import android.view.View
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutPremiumYandexAdBinding
import tj.somon.somontj.helper.YandexAdQueue
import tj.somon.somontj.model.LiteAd

class NativeAdPremiumGroupieItem(
    private val ad: LiteAd,
    yandexAdQueue: YandexAdQueue
) : BaseNativeAdGroupieItem<LayoutPremiumYandexAdBinding>(yandexAdQueue) {

    override fun initializeViewBinding(view: View): LayoutPremiumYandexAdBinding {
        return LayoutPremiumYandexAdBinding.bind(view)
    }

    override fun bind(viewBinding: LayoutPremiumYandexAdBinding, position: Int) {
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
     * The id is the Int hashCode of the listing ad's internalKey, widened to Long. It therefore
     * stays in Int range, and two keys with equal hashes give the same id.
     */
    override fun getId(): Long = ad.internalKey.hashCode().toLong()

    override fun getLayout(): Int = R.layout.layout_premium_yandex_ad

}
