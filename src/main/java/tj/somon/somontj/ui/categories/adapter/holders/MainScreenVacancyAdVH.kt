/*
 * Binds a vacancy card: it shows the title and a price text made from the ad's price, price
 * description and currency. A tap on the card is passed to the listing callback.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.databinding.CardVacancyAdItemBinding
import tj.somon.somontj.extension.convertToVacancyPriceConversation
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.listing.ListingUICallback

class MainScreenVacancyAdVH(
    contentView: View,
    private val listingCallback: ListingUICallback?
) : RecyclerView.ViewHolder(contentView) {

    private val binding: CardVacancyAdItemBinding = CardVacancyAdItemBinding.bind(contentView)

    fun bind(liteAd: LiteAd) {
        binding.textTitle.text = liteAd.title

        // A missing price description is passed as an empty string, so the conversion never gets
        // null.
        val priceConversion = liteAd.price.convertToVacancyPriceConversation(
                binding.root.context,
                liteAd.price_description ?: "",
                liteAd.currencyId
        )

        binding.textPrice.text = priceConversion
        // The price view is hidden when the conversion gives empty text, so an empty row is not
        // shown.
        binding.textPrice.isVisible = priceConversion.isNotEmpty()

        binding.root.setSingleOnClickListener {
            // The callback can be null, and then a tap is ignored.
            listingCallback?.onItemClicked(liteAd)
        }
    }
}
