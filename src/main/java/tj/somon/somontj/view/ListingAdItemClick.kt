/*
 * Wraps a callback and an ad as a View-to-Unit function that reports a click on that ad when
 * invoked.
 */
package tj.somon.somontj.view

import android.view.View
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.ListingUICallback

private class ListingAdItemClick(
    private val callback: ListingUICallback,
    private val liteAd: LiteAd
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        callback.onItemClicked(liteAd)
    }

}
