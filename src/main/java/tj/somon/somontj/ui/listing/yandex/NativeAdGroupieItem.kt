/*
 * Groupie item for a native ad inflated from layout_yandex_ad. bind maps the layout's views into a
 * NativeAdViewBinder and hands it to the base bindAd. In grid mode it also sets the end margins of
 * the card and its container from the x4 and x2 dimensions.
 */
package tj.somon.somontj.ui.listing.yandex

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutYandexAdBinding
import tj.somon.somontj.helper.YandexAdQueue
import tj.somon.somontj.model.LiteAd

class NativeAdGroupieItem(
    private val ad: LiteAd,
    yandexAdQueue: YandexAdQueue,
    private val isGrid: Boolean
) : BaseNativeAdGroupieItem<LayoutYandexAdBinding>(yandexAdQueue) {

    override fun initializeViewBinding(view: View): LayoutYandexAdBinding {
        return LayoutYandexAdBinding.bind(view)
    }

    override fun bind(viewBinding: LayoutYandexAdBinding, position: Int) {
        // Each builder call assigns one layout view to one ad asset slot, and bindNativeAd in the
        // base fills these views from the ad.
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

        // Both casts need the card and the container to sit directly in a ConstraintLayout, or
        // they throw ClassCastException. Reassigning layoutParams requests a new layout so the
        // changed margin takes effect.
        if (isGrid) {
            val cardParams = viewBinding.cardView.layoutParams as ConstraintLayout.LayoutParams
            cardParams.marginEnd = viewBinding.cardView.resources.getDimensionPixelSize(R.dimen.x4)
            viewBinding.cardView.layoutParams = cardParams

            val containerParams = viewBinding.container.layoutParams as ConstraintLayout.LayoutParams
            containerParams.marginEnd = viewBinding.container.resources.getDimensionPixelSize(R.dimen.x2)
            viewBinding.container.layoutParams = containerParams
        }
    }

    override fun getId(): Long = ad.internalKey.hashCode().toLong()

    override fun getLayout(): Int = R.layout.layout_yandex_ad

}
