/*
 * Implements ten ListingUICallback methods with empty bodies, so an abstract subclass overrides
 * only the events it needs and ignores the rest.
 */
package tj.somon.somontj.ui.listing

import com.google.android.gms.maps.model.LatLngBounds
import tj.somon.somontj.model.LiteAd

abstract class SimpleListingUICallback : ListingUICallback {
    override fun disableScroll() { }
    override fun onCameraIdle(aBounds: LatLngBounds) { }
    override fun onItemFavoriteClicked(liteAd: LiteAd, wasFavorite: Boolean) { }
    override fun onItemClicked(liteAd: LiteAd) { }
    override fun onScrolledToEnd() { }
    override fun onImageScrolled(liteAd: LiteAd) { }
    override fun onRefresh(isRefreshing: Boolean) { }
    override fun categoryClicked(categoryId: Int) { }
    override fun onMessageClicked(ad: LiteAd) { }
    override fun onPhoneClicked(adId: Int, phone: String) { }
}
