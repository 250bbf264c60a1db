/*
 * Shows a Yandex native ad as a list row. Each bind inflates the ad layout into the holder's item
 * view and maps its child views to ad slots with a NativeAdViewBinder. The binder goes to bindAd,
 * and grid mode adds end margins. Unbind removes every inflated child, so the next bind starts
 * from an empty container.
 */
package tj.somon.somontj.ui.listing.yandex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutYandexAdBinding
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.yandex.holder.LineNativeAdViewHolder

class NativeAdViewModel : BaseNativeAdViewModel<NativeAdViewModel, LineNativeAdViewHolder>() {

    /**
     * When true, bindView adds end margins to the card (x4) and the inner container (x2).
     */
    private var isGrid: Boolean = false
    /**
     * Must be assigned before getIdentifier runs, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ad: LiteAd

    /**
     * The id is the hash of the ad's internalKey widened to Long, so ads with equal keys get the
     * same id.
     */
    override fun getIdentifier() = ad.internalKey.hashCode().toLong()

    override fun getLayoutRes(): Int = R.layout.layout_native_ad_line

    override fun getViewHolder(v: View) = LineNativeAdViewHolder(v)

    override fun getType(): Int = R.id.line_native_yandex_ad_view

    override fun bindView(holder: LineNativeAdViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val layoutInflater = LayoutInflater.from(holder.itemView.context)
        // Attaching to the item view adds a new copy of the layout on every bind, which is why
        // unbindView must remove all children.
        val itemBinding = LayoutYandexAdBinding.inflate(
            layoutInflater,
            holder.itemView as ViewGroup,
            true
        )
        val binder: NativeAdViewBinder = NativeAdViewBinder.Builder(itemBinding.root)
            .setAgeView(itemBinding.textPhotoCount)
            .setBodyView(itemBinding.tvDesc)
            .setCallToActionView(itemBinding.callToAction)
            .setDomainView(itemBinding.domain)
            .setFeedbackView(itemBinding.tvFeedback)
            .setIconView(itemBinding.icon)
            .setMediaView(itemBinding.media)
            .setPriceView(itemBinding.tvPrice)
            .setSponsoredView(itemBinding.sponsored)
            .setTitleView(itemBinding.tvTitle)
            .setWarningView(itemBinding.tvWarning)
            .build()

        bindAd(holder.itemView, binder)

        if (isGrid) {
            itemBinding.cardView.let {
                // The casts assume both views sit directly in a ConstraintLayout, or they throw
                // ClassCastException.
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = it.resources.getDimensionPixelSize(R.dimen.x4)
                it.layoutParams = params
            }
            itemBinding.container.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = it.resources.getDimensionPixelSize(R.dimen.x2)
                it.layoutParams = params
            }
        }
    }

    /**
     * Removing all children undoes the attach-to-parent inflation in bindView, so recycled rows
     * never hold two ad layouts.
     */
    override fun unbindView(holder: LineNativeAdViewHolder) {
        super.unbindView(holder)
        (holder.itemView as ViewGroup).removeAllViews()
    }
}
