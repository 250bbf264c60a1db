/*
 * Passes a recommended ad to the card view, which does its own binding with the listing callback.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.databinding.RecommendationCardItemBinding
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.ListingUICallback

class RecommendationCardVH(
    contentView: View,
    private val listingCallback: ListingUICallback?
) : RecyclerView.ViewHolder(contentView) {

    private val binding: RecommendationCardItemBinding = RecommendationCardItemBinding.bind(contentView)

    fun bind(liteAd: LiteAd) {
        val cardView = binding.cardView
        // The callback is given to the card before bind, so it is in place when the card is bound.
        cardView.listingUICallback = listingCallback
        cardView.bind(liteAd)
    }
}
