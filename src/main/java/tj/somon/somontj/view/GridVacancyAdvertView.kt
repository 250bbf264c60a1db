/*
 * Inflates the vacancy grid cell and fills it from a LiteAd and a required AdvertStatus on each
 * bind. bind sets the title, viewed marker, price, logo or stub image, favorite box and place
 * text, and ends with the status badge. Cell clicks and favorite toggles go to listingUICallback.
 * The badge comes only from the passed status and never from the ad's own flags.
 */
package tj.somon.somontj.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutPublishGridVacancyAdvertBinding
import tj.somon.somontj.extension.convertToVacancyPriceConversation
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.formatGridVacancyCityTime
import tj.somon.somontj.ui.listing.ListingUICallback

class GridVacancyAdvertView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var binding: LayoutPublishGridVacancyAdvertBinding
    var listingUICallback: ListingUICallback? = null

    init {
        init()
    }

    private fun init() {
        binding = LayoutPublishGridVacancyAdvertBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(liteAd: LiteAd, advertStatus: AdvertStatus) {
        // The callback is read when the click happens, so it may be set after bind.
        binding.root.setOnClickListener { listingUICallback?.onItemClicked(liteAd) }

        val context = binding.root.context

        binding.tvTitle.text = (liteAd.title ?: "").trim()

        binding.textIsViewed.visibility = if (liteAd.isViewed) View.VISIBLE else View.GONE

        // The price, the description (empty when null) and the currency go to the vacancy
        // conversion, and the result also decides the price view's visibility.
        val priceStr =
            liteAd.price.convertToVacancyPriceConversation(
                context,
                liteAd.price_description ?: "",
                liteAd.currencyId
            )

        binding.tvPrice.text = priceStr
        // An empty price string hides the price view instead of showing blank text.
        binding.tvPrice.isVisible = priceStr.isNotEmpty()
        val logo = liteAd.user?.logo
        // Only a null logo switches to the stub; an empty logo string still shows the logo view.
        if (logo != null) {
            binding.imageStub.isVisible = false
            binding.imageLogo.isVisible = true
            binding.imageLogo.setImageURI(logo)
        } else {
            binding.imageLogo.isVisible = false
            binding.imageStub.isVisible = true
        }

        // Clearing first keeps the programmatic isChecked change from reporting a toggle.
        binding.cbFavorite.setOnCheckedChangeListener(null)
        binding.cbFavorite.isChecked = liteAd.isFavorite
        listingUICallback?.let { callback ->
            binding.cbFavorite.setOnCheckedChangeListener { _, isChecked ->
                callback.onItemFavoriteClicked(liteAd, isChecked)
            }
        }

        // The user title and the districts default to empty when null, and the last argument is
        // always passed as null.
        binding.textPlace.text =
            formatGridVacancyCityTime(
                context,
                liteAd.user?.title.orEmpty(),
                liteAd.raised,
                liteAd.city,
                liteAd.districts.orEmpty(),
                null
            )

        bindAdvertStatus(binding, advertStatus)
    }

    private fun bindAdvertStatus(
        binding: LayoutPublishGridVacancyAdvertBinding,
        status: AdvertStatus
    ) {
        // Reset to visible so that a view hidden by an earlier REGULAR bind shows its badge again.
        binding.imageTypeLabel.isVisible = true
        when (status) {
            AdvertStatus.PREMIUM -> binding.imageTypeLabel.setImageResource(R.drawable.ic_premium_mini)
            AdvertStatus.TOP -> binding.imageTypeLabel.setImageResource(R.drawable.ic_top_mini)
            AdvertStatus.REGULAR -> {
                binding.imageTypeLabel.isVisible = false
            }
        }
    }
}
