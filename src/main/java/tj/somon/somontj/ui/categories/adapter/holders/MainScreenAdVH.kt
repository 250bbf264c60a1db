/*
 * Holds one ad card in a RecyclerView list. It binds the card view through view binding, hands it
 * the optional listing callback, and then binds the ad to it, so every rebind also resets the
 * callback on a recycled card.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.databinding.CardAdItemBinding
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.ListingUICallback

class MainScreenAdVH(
    contentView: View,
    private val listingCallback: ListingUICallback? = null
) : RecyclerView.ViewHolder(contentView) {

    private val binding = CardAdItemBinding.bind(contentView)

    fun bind(liteAd: LiteAd) {
        with(binding.cardView) {
            listingUICallback = listingCallback
            bind(liteAd)
        }
    }
}
