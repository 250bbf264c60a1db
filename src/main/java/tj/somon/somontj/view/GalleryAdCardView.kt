/*
 * Shows one listing ad as a gallery card with a title, price, thumbnail, media badges and a
 * colored stock-label border. The host can inject a shared Glide request builder, a preload size
 * provider and a listing callback through the public properties. Set these before bind, because
 * bind reads them on each call. When they are absent, bind falls back to a locally built request
 * and a new size provider. The layout is inflated once at construction and reused, so each bind
 * overwrites the text, badges, border and image of the earlier ad.
 */
package tj.somon.somontj.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.util.ViewPreloadSizeProvider
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutGalleryAdItemCardBinding
import tj.somon.somontj.extension.convertToPriceConversation
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.helper.VigoGlideRequestListener
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.listing.ListingUICallback
import java.math.BigDecimal

class GalleryAdCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var preloadSizeProvider: ViewPreloadSizeProvider<String>? = null

    var listingUICallback: ListingUICallback? = null

    var requestBuilder: RequestBuilder<Drawable>? = null

    private var liteAd: LiteAd? = null
    private lateinit var binding: LayoutGalleryAdItemCardBinding

    init {
        init()
    }

    private fun init() {
        binding = LayoutGalleryAdItemCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each read returns a new provider when none is injected, so the view registered in bind is
     * then not kept anywhere.
     */
    private val preloadProvider: ViewPreloadSizeProvider<String>
        get() {
            return preloadSizeProvider ?: ViewPreloadSizeProvider()
        }

    /**
     * An injected builder only gains a listener for this thumbnail URL. Otherwise a request is
     * built with a 30-second timeout, the listing placeholder for loading, error and null model,
     * and center crop.
     */
    private fun getBuilder(thumbUrl: String?): RequestBuilder<Drawable> {
        return requestBuilder?.listener(VigoGlideRequestListener(thumbUrl)) ?: GlideLarixon.with(this)
            .asDrawable()
            .timeout(30_000)
            .listener(VigoGlideRequestListener(thumbUrl))
            .placeholder(R.drawable.listing_placeholder)
            .error(R.drawable.listing_placeholder)
            .fallback(R.drawable.listing_placeholder)
            .apply(RequestOptions.centerCropTransform())
    }

    fun bind(liteAd: LiteAd) {
        this.liteAd = liteAd
        with(binding) {
            // The item click is attached only when a callback is present at bind time; without
            // one, a listener from an earlier bind stays in place.
            listingUICallback?.let { callback ->
                rlItem.setSingleOnClickListener { callback.onItemClicked(liteAd) }
            }
            tvTitle.text = liteAd.title
            // Ads with a start price get two title lines instead of three.
            tvTitle.maxLines = if (liteAd.startPrice != null) 2 else 3

            // A missing price is treated as zero, and a price of zero or less leaves the price
            // text empty. A positive price is prefixed with the "from" string when the ad is
            // marked as a from-price.
            val price = liteAd.price ?: BigDecimal.ZERO
            if (price > BigDecimal.ZERO) {
                tvPrice.text = (if (liteAd.isFromPrice) context.resources.getString(R.string.from) + " " else "") +
                    price.convertToPriceConversation(context, liteAd.currencyId)
            } else {
                tvPrice.text = null
            }
            // The thumbnail view is registered with the size provider before the image request
            // starts.
            preloadProvider.setView(ivThumbnail)
            bindImage(liteAd.thumbUrl)
            topActions.iconFloorPlan.isVisible = liteAd.isFloorPlanEnabled
            topActions.iconVideo.isVisible =
                liteAd.cloudinaryVideo?.id.isNullOrEmpty().not() || liteAd.youtubeLink.isNullOrEmpty().not()
            topActions.textPhotoCount.run {
                // The photo count shows only for two or more images, although the text is set in
                // every case.
                isVisible = liteAd.imagesCount > 1
                text = liteAd.imagesCount.toString()
            }
            // New-in-stock wins over new-to-order when both flags are set, and with neither flag
            // the border background is removed.
            labelBorder.background = when {
                liteAd.newInStockLabel -> context.drawable(R.drawable.shape_green)
                liteAd.newToOrderLabel -> context.drawable(R.drawable.shape_yellow)
                else -> null
            }
        }
    }

    private fun bindImage(imageUrl: String?) {
        val imageView = binding.ivThumbnail
        // With no URL, any earlier request on the view is cleared before the gallery placeholder
        // loads.
        if (imageUrl.isNullOrEmpty()) {
            GlideLarixon.with(imageView).apply { clear(imageView) }.load(R.drawable.gallery_ad_placeholder).centerCrop()
                .into(imageView)
        } else {
            getBuilder(imageUrl)
                .load(imageUrl)
                .centerCrop()
                .into(imageView)
        }
    }
}
