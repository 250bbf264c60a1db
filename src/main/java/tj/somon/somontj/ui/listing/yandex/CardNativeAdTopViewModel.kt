/*
 * Shows a Yandex native ad as a card in a FastAdapter list, tied to one `LiteAd`. The item's id
 * comes from the ad's `internalKey`, and its layout and view type are fixed resource ids.
 * `bindView` connects the holder's views to the currently held `NativeAd` and shows the card only
 * when an ad is present and binding succeeds. `unbindView` and every failure path hide the card
 * and shrink it to zero size. `withNativeAd` lets the ad arrive after the item is created.
 */
package tj.somon.somontj.ui.listing.yandex

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.mikepenz.fastadapter.items.AbstractItem
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

import tj.somon.somontj.BuildConfig
import tj.somon.somontj.R
import tj.somon.somontj.model.LiteAd

class CardNativeAdTopViewModel(var nativeAd: NativeAd?, val ad: LiteAd) :
        AbstractItem<CardNativeAdTopViewModel, CardNativeAdTopViewModel.LiteAdViewHolder>(), NativeAdContainer {

    /**
     * Only stores the new ad, so it appears on screen the next time `bindView` runs for this item.
     */
    override fun withNativeAd(aNativeAd: NativeAd) {
        nativeAd = aNativeAd
    }

    override fun getIdentifier(): Long {
        // Equal keys give equal ids, and two different keys whose hash codes collide would share
        // an id too.
        return ad.internalKey.hashCode().toLong()
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_card_premium_yandex_ad
    }

    override fun getType(): Int {
        // A distinct view type keeps holders of other list item kinds from being reused for this
        // card.
        return R.id.card_top_yandex_ad_item_id
    }

    override fun getViewHolder(v: View): LiteAdViewHolder {
        return LiteAdViewHolder(v)
    }

    override fun bindView(holder: LiteAdViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // With ads disabled in the build, only the base binding runs and the card's visibility is
        // left unchanged.
        if (!BuildConfig.ADS_ENABLED) return

        // The layout's root must be a `NativeAdView`, or this cast throws `ClassCastException`.
        val binder = NativeAdViewBinder.Builder(holder.itemView as NativeAdView)
                .setAgeView(holder.ageView)
                .setCallToActionView(holder.callToAction)
                .setFeedbackView(holder.feedback)
                .setIconView(holder.image)
                .setMediaView(holder.media)
                .setPriceView(holder.price)
                .setSponsoredView(holder.sponsored)
                .setTitleView(holder.title)
                .setWarningView(holder.warning)
                .build()
        try {
            // With no ad yet, the safe call skips binding and the next line hides the card. For
            // example, a null `nativeAd` leads to `itemVisible(view, false)`, which sets `GONE`
            // and size 0x0.
            nativeAd?.bindNativeAd(binder)
            itemVisible(holder.itemView, nativeAd != null)
        } catch (e: NativeAdException) {
            // A binding failure hides the card instead of crashing the list.
            itemVisible(holder.itemView, false)
        }
    }

    override fun unbindView(holder: LiteAdViewHolder) {
        super.unbindView(holder)
        // Hiding on unbind stops a recycled view from keeping the previous card's visible size.
        itemVisible(holder.itemView, false)
    }

    // A hidden item is also collapsed to zero size so it leaves no gap in the list
    fun itemVisible(view: View, visible: Boolean) {
        if (visible) {
            view.visibility = View.VISIBLE
            // Resetting the size is needed because an earlier hide left the view at 0x0.
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            view.visibility = View.GONE
            view.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }

    /**
     * The fields are nullable because the layout may lack some ids. `ButterKnife.bind` fills them
     * in `init`.
     */
    class LiteAdViewHolder(aItemView: View) : RecyclerView.ViewHolder(aItemView) {
        @BindView(R.id.ivThumbnail)
        @JvmField
        var image: ImageView? = null
        @BindView(R.id.tvTitle)
        @JvmField
        var title: TextView? = null
        @BindView(R.id.tvPrice)
        @JvmField
        var price: TextView? = null
        @BindView(R.id.media)
        @JvmField
        var media: MediaView? = null
        @BindView(R.id.sponsored)
        @JvmField
        var sponsored: TextView? = null
        @BindView(R.id.tvAgeRestriction)
        @JvmField
        var ageView: TextView? = null
        @BindView(R.id.tvFeedback)
        @JvmField
        var feedback: TextView? = null
        @BindView(R.id.tvWarning)
        @JvmField
        var warning: TextView? = null
        @BindView(R.id.tvCallToAction)
        @JvmField
        var callToAction: TextView? = null

        init {
            // Binding in `init` fills the fields before any `bindView` reads them.
            ButterKnife.bind(this, aItemView)
        }
    }
}
