package tj.somon.somontj.ui.listing.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.view.GalleryAdCardView

/**
 * A card of a custom gallery row. The row's view is the gallery card itself; taps go to the
 * listing callback.
 */
class CustomGalleryCardVH(
    contentView: View,
    private val listingCallback: ListingUICallback?
) : RecyclerView.ViewHolder(contentView) {

    private val cardView = contentView as GalleryAdCardView

    fun bind(liteAd: LiteAd) {
        // Set before bind, which attaches the click listener only when a callback is present.
        cardView.listingUICallback = listingCallback
        cardView.bind(liteAd)
    }
}
