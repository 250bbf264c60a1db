/*
 * Tells DiffUtil how advert and loading cards in a recommendation strip relate between two lists:
 * adverts match by id, loading placeholders all match each other, and any other pair counts as
 * different items.
 */
package tj.somon.somontj.ui.categories.adapter

import androidx.recyclerview.widget.DiffUtil
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.model.LoadingAdItem
import tj.somon.somontj.ui.categories.model.MainScreenAdItem

class RecommendationCardDiffCallback : DiffUtil.ItemCallback<ScreenItem>() {
    override fun areItemsTheSame(oldItem: ScreenItem, newItem: ScreenItem): Boolean {
        return when {
            oldItem is MainScreenAdItem && newItem is MainScreenAdItem ->
                newItem.ad.id == oldItem.ad.id
            oldItem is LoadingAdItem && newItem is LoadingAdItem -> true
            else -> false
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so the cast holds; only
     * the favorite flag decides equality, and loading pairs always report a change.
     */
    override fun areContentsTheSame(oldItem: ScreenItem, newItem: ScreenItem): Boolean {
        return when {
            oldItem is MainScreenAdItem ->
                (newItem as MainScreenAdItem).ad.isFavorite == oldItem.ad.isFavorite
            else -> false
        }
    }

    /**
     * Called for kept items whose contents differ: an advert passes its new favorite flag as the
     * payload, for example true after being added to favorites, and a loading pair gets the
     * default payload.
     */
    override fun getChangePayload(oldItem: ScreenItem, newItem: ScreenItem): Any? {
        return when {
            newItem is MainScreenAdItem -> newItem.ad.isFavorite
            else -> super.getChangePayload(oldItem, newItem)
        }
    }

}
