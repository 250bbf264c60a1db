/*
 * Shows one ad as either a grid card or a line row. Both views are in the same layout. The ad's
 * view type decides which one is visible, and the other is hidden so a recycled holder never shows
 * both. In grid mode the card's start and end margins depend on whether the item position is even
 * or odd, so neighbouring columns get mirrored gutters.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutAdRedesignItemBinding
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.ListingViewType

class MainScreenAdLineVH(
    contentView: View,
    private val listingCallback: ListingUICallback?
) : RecyclerView.ViewHolder(contentView) {

    private val binding: LayoutAdRedesignItemBinding = LayoutAdRedesignItemBinding.bind(contentView)

    fun bind(liteAd: LiteAd, itemPosition: Int) {
        // Any view type other than GRID uses the line view.
        val type = ListingViewType.from(liteAd.viewType)
        if (type == ListingViewType.GRID) {
            with(binding.adLineView) {
                isVisible = false
            }
            with(binding.adGridView) {
                // This cast requires adGridView's parent to be a FrameLayout. With any other
                // parent it throws ClassCastException.
                val lp = layoutParams as FrameLayout.LayoutParams
                val oStart = resources.getDimensionPixelSize(R.dimen.rv_space)
                val oEnd = resources.getDimensionPixelSize(R.dimen.margin_grid_item_end)
                // Margins mirror between the two grid columns
                when {
                    // Example: at position 0, marginStart is margin_grid_item_end and marginEnd is
                    // rv_space. At position 1 the two values swap.
                    itemPosition % 2 == 0 -> {
                        lp.marginStart = oEnd
                        lp.marginEnd = oStart
                    }
                    else -> {
                        lp.marginStart = oStart
                        lp.marginEnd = oEnd
                    }
                }
                // The params are assigned back so the view picks up the new margins on its next
                // layout.
                layoutParams = lp
                isVisible = true
                listingUICallback = listingCallback
                bind(liteAd)
            }
        } else {
            with(binding.adGridView) {
                isVisible = false
            }
            with(binding.adLineView) {
                isVisible = true
                listingUICallback = listingCallback
                bind(liteAd)
            }
        }
    }
}
