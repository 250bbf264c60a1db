/*
 * Inflates a grid cell for a listing ad and fills it from a LiteAd on each bind call. The
 * constructor reads one styled boolean once, and bind reuses it on every call. bind sets the
 * title, viewed marker, price, logo, struck-through start price, first image, status badge, credit
 * group, favorite box and place text, then picks a label background. Cell clicks and favorite
 * toggles go to listingUICallback. bindAdvertStatus takes the badge from the passed status, or
 * from the ad's own flags when the status is null.
 */
package tj.somon.somontj.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import java.math.BigDecimal
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutGridAdvertBinding
import tj.somon.somontj.extension.convertToPriceConversation
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.formatCityTime
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.util.CustomFormats

class GridAdvertView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var binding: LayoutGridAdvertBinding
    /**
     * The cell click listener reads this when a click happens, but bind captures it for the
     * favorite listener, so setting it after bind only affects cell clicks.
     */
    var listingUICallback: ListingUICallback? = null
    private var isPublish = false

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        binding = LayoutGridAdvertBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.GridAdvertView, 0, 0)
        // Reads isPublish. It defaults to false when attrs is null or the
        // attribute is unset, and is read once, not per bind.
        isPublish = typedArray.getBoolean(R.styleable.GridAdvertView_isPublish, false)
        typedArray.recycle()
    }

    fun bind(liteAd: LiteAd, status: AdvertStatus? = null) {
        // Each bind replaces the previous listener, so a reused view reports clicks for the ad it
        // shows now.
        binding.root.setOnClickListener { listingUICallback?.onItemClicked(liteAd) }

        val resources = binding.root.resources
        val context = binding.root.context

        binding.tvTitle.text = (liteAd.title ?: "").trim()

        binding.textIsViewed.visibility = if (liteAd.isViewed) View.VISIBLE else View.GONE

        // Example: a price with isFromPrice true gives the "from" string, a space, then the
        // converted price; a null price gives the not-specified string and ignores isFromPrice.
        val priceStr = liteAd.price?.let {
            (if (liteAd.isFromPrice) resources.getString(R.string.from) + " " else "") +
                    it.convertToPriceConversation(context, liteAd.currencyId)
        } ?: resources.getString(R.string.price_is_not_specified)

        binding.tvPrice.text = priceStr

        val logo = liteAd.user?.logo
        // The logo is hidden in publish mode, and also when the user is null or the logo is null
        // or empty.
        if (isPublish || logo.isNullOrEmpty()) {
            binding.imageLogo.isVisible = false
        } else {
            binding.imageLogo.isVisible = true
            binding.imageLogo.setImageURI(logo)
        }

        binding.tvOldPrice.text =
            liteAd.startPrice?.let { CustomFormats.formatPriceWithConversion(context, it.toDouble()) }
        // The flag is or-ed in on every bind, so repeated binds leave it set without stacking
        // anything.
        binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The text is set even when it is hidden: only a start price above zero is shown, so 0 or
        // a null start price hides the view.
        binding.tvOldPrice.isVisible = liteAd.startPrice?.let { it > BigDecimal.ZERO } ?: false

        // A null or empty image list becomes one empty string, so firstOrNull never returns null
        // here.
        val images = liteAd.images.orEmpty().ifEmpty {
            listOf("")
        }
        binding.image.setImageURI(images.firstOrNull())

        bindAdvertStatus(binding, liteAd, status)
        binding.inCreditGroup.isVisible = liteAd.isInCreditBank

        // Clearing the listener before setting isChecked keeps the programmatic change from
        // reporting a toggle for this ad or an earlier one.
        binding.cbFavorite.setOnCheckedChangeListener(null)
        binding.cbFavorite.isChecked = liteAd.isFavorite
        // With no callback the box gets no listener, so a user toggle changes only the box itself.
        listingUICallback?.let { callback ->
            binding.cbFavorite.setOnCheckedChangeListener { buttonView, isChecked ->
                callback.onItemFavoriteClicked(liteAd, isChecked)
            }
        }

        binding.textPlace.text = formatCityTime(context, liteAd)

        // If both label flags are set, in-stock wins over to-order; if neither is set, the
        // found-listing background is used.
        binding.labelBorder.background = when {
            liteAd.newInStockLabel -> context.drawable(R.drawable.bg_label_in_stock)
            liteAd.newToOrderLabel -> context.drawable(R.drawable.bg_label_to_order)
            else -> context.drawable(R.drawable.bg_label_found_listing)
        }
    }

    private fun bindAdvertStatus(
        binding: LayoutGridAdvertBinding,
        ad: LiteAd,
        status: AdvertStatus?
    ) {
        // Visibility is reset first so that a reused view hidden by an earlier REGULAR or flagless
        // bind shows its badge again.
        binding.imageTypeLabel.isVisible = true
        when (status) {
            AdvertStatus.PREMIUM -> binding.imageTypeLabel.setImageResource(R.drawable.ic_premium_mini)
            AdvertStatus.TOP -> binding.imageTypeLabel.setImageResource(R.drawable.ic_top_mini)
            AdvertStatus.REGULAR -> {
                binding.imageTypeLabel.isVisible = false
            }
            // With no explicit status, premium wins over top when the ad has both flags.
            null -> {
                when {
                    ad.isPremium -> binding.imageTypeLabel.setImageResource(R.drawable.ic_premium_mini)
                    ad.isTop -> binding.imageTypeLabel.setImageResource(R.drawable.ic_top_mini)
                    else -> binding.imageTypeLabel.isVisible = false
                }
            }
        }
    }
}
