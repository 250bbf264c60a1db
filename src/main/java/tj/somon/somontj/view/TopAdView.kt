package tj.somon.somontj.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.core.view.isVisible
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutGridAdvertBinding
import tj.somon.somontj.extension.convertToPriceConversation
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.formatCityTime

/**
 * Card of a top advert: photo with the top badge, price, title and place. Taps open the advert
 * and the star toggles the favourite through the listing callback.
 */
class TopAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LayoutGridAdvertBinding.inflate(LayoutInflater.from(context), this, true)

    var listingUICallback: ListingUICallback? = null

    fun getFavoriteCheckBox(): CheckBox = binding.cbFavorite

    /**
     * The time zone, when given, is not needed: the place line shows the time since the advert
     * was raised.
     */
    fun bind(liteAd: LiteAd, timeZone: String?) = with(binding) {
        root.setOnClickListener { listingUICallback?.onItemClicked(liteAd) }
        tvTitle.text = liteAd.title.orEmpty().trim()
        tvPrice.text = liteAd.price?.let {
            (if (liteAd.isFromPrice) context.getString(R.string.from) + " " else "") +
                it.convertToPriceConversation(context, liteAd.currencyId)
        } ?: context.getString(R.string.price_is_not_specified)
        tvOldPrice.isVisible = false
        image.setImageURI(liteAd.images.orEmpty().firstOrNull().orEmpty())
        imageLogo.isVisible = false
        imageTypeLabel.isVisible = true
        imageTypeLabel.setImageResource(R.drawable.ic_top_mini)
        textIsViewed.isVisible = liteAd.isViewed
        textPlace.text = formatCityTime(context, liteAd)
        inCreditGroup.isVisible = liteAd.isInCreditBank

        cbFavorite.setOnCheckedChangeListener(null)
        cbFavorite.isChecked = liteAd.isFavorite
        cbFavorite.setOnCheckedChangeListener { _, isChecked ->
            listingUICallback?.onItemFavoriteClicked(liteAd, isChecked)
        }
    }

    /** Drops the previous advert's listeners and texts before the view is reused. */
    fun unBindView() = with(binding) {
        root.setOnClickListener(null)
        cbFavorite.setOnCheckedChangeListener(null)
        tvTitle.text = null
        tvPrice.text = null
        textPlace.text = null
    }
}
