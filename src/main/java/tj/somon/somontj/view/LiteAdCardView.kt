/*
 * Shows one advert as a card: bind fills the title, price, thumbnail, badges and label border from
 * a LiteAd, and unbind resets the tap, the image request and the texts when the view is reused.
 * Images load through Glide. The host's shared requestBuilder is used when one is set, and a
 * default request is built otherwise. Assign listingUICallback before bind, or taps are not wired.
 */
package tj.somon.somontj.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.util.ViewPreloadSizeProvider
import java.math.BigDecimal
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutAdItemCardBinding
import tj.somon.somontj.extension.convertToPriceConversation
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.helper.VigoGlideRequestListener
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.listing.ListingUICallback

class LiteAdCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var binding: LayoutAdItemCardBinding
    var listingUICallback: ListingUICallback? = null
    private var liteAd: LiteAd? = null

    /**
     * This is supplied by the host for preloading; when it is null, a throwaway provider is used
     * instead.
     */
    var preloadSizeProvider: ViewPreloadSizeProvider<String>? = null

    var requestBuilder: RequestBuilder<Drawable>? = null

    init {
        init()
    }

    private fun init() {
        binding = LayoutAdItemCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val preloadProvider: ViewPreloadSizeProvider<String>
        get() {
            // A missing provider is replaced by a new one on each read and is never stored back
            // into preloadSizeProvider.
            var tempViewPreloadSizeProvider = preloadSizeProvider
            if (tempViewPreloadSizeProvider == null) {
                tempViewPreloadSizeProvider = ViewPreloadSizeProvider()
            }
            return tempViewPreloadSizeProvider
        }

    /**
     * Either path attaches a listener tied to this URL. The default request waits up to 30 seconds
     * and shows the placeholder while loading, on error and for a null model.
     */
    private fun getBuilder(imageUrl: String?): RequestBuilder<Drawable> {
        return requestBuilder?.listener(VigoGlideRequestListener(imageUrl))
            ?: GlideLarixon.with(this)
                .asDrawable()
                .timeout(30_000)
                .listener(VigoGlideRequestListener(imageUrl))
                .placeholder(R.drawable.im_placeholder)
                .error(R.drawable.im_placeholder)
                .fallback(R.drawable.im_placeholder)
                .apply(RequestOptions.centerCropTransform())
    }

    fun bind(liteAd: LiteAd) {
        this@LiteAdCardView.liteAd = liteAd
        // The tap handler is only set when a callback exists at bind time.
        listingUICallback?.let { callback ->
            binding.rlItem.setSingleOnClickListener {
                callback.onItemClicked(liteAd)
            }
        }
        binding.tvTitle.text = liteAd.title

        // A null, zero or negative price yields null and hides the price block. For example, price
        // 150 with isFromPrice gives the from_price text, a space, then 150 formatted in the
        // advert's currency.
        val price: String? = if ((liteAd.price ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
            val fromPrice = if (liteAd.isFromPrice) "${resources.getString(R.string.from_price)} " else ""
            "$fromPrice${liteAd.price.convertToPriceConversation(context, liteAd.currencyId)}"
        } else {
            null
        }
        binding.tvPrice.text = price
        binding.priceBlock.visibility = if (!(price != null && price.isNotEmpty())) {
            GONE
        } else {
            VISIBLE
        }

        val viewPreloadSizeProvider: ViewPreloadSizeProvider<String> = preloadProvider
        viewPreloadSizeProvider.setView(binding.ivThumbnail)
        bindImage(liteAd.thumbUrl)

        binding.iconVerify.visibility = if (liteAd.user.isVerified) VISIBLE else GONE

        binding.topActions.iconFloorPlan.visibility = if (liteAd.isFloorPlanEnabled) VISIBLE else GONE
        // The icon is shown when either a video id or a YouTube link is present, and hidden only
        // when both are empty.
        binding.topActions.iconVideo.visibility = if (!(liteAd.cloudinaryVideo?.id.isNullOrEmpty()
                && liteAd.youtubeLink.isNullOrEmpty())
        ) {
            VISIBLE
        } else {
            GONE
        }
        binding.topActions.textPhotoCount.visibility = if (liteAd.imagesCount > 1) VISIBLE else GONE
        binding.topActions.textPhotoCount.text = liteAd.imagesCount.toString()

        // In-stock wins over to-order when both flags are set; with neither flag, the border
        // background is cleared.
        binding.labelBorder.background = when {
            liteAd.newInStockLabel -> context.drawable(R.drawable.top_action_background)
            liteAd.newToOrderLabel -> context.drawable(R.drawable.top_action_background_accent)
            else -> null
        }
    }

    /** Drops the shown advert: its tap, its image request and its texts. */
    fun unbind() {
        liteAd = null
        binding.rlItem.setOnClickListener(null)
        // This cancels any pending load, so a reused card does not receive the previous advert's
        // image.
        GlideLarixon.with(this).clear(binding.ivThumbnail)
        binding.tvTitle.text = null
        binding.tvPrice.text = null
    }

    private fun bindImage(imageUrl: String?) {
        // With no URL, the old request is cleared and the bundled placeholder is loaded directly,
        // skipping getBuilder.
        if (imageUrl.isNullOrEmpty()) {
            binding.ivThumbnail.run {
                val larixon = GlideLarixon.with(this)
                larixon.clear(this)
                larixon.load(R.drawable.im_placeholder)
                    .centerCrop()
                    .into(this)
            }
            return
        }
        imageUrl.let { getBuilder(it).load(imageUrl).centerCrop().into(binding.ivThumbnail) }
    }
}
