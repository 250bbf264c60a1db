package tj.somon.somontj.ui.listing

import com.google.android.gms.maps.model.LatLngBounds
import tj.somon.somontj.model.LiteAd

/**
 * Events from listing views for item clicks, paging, refresh and map camera moves.
 */
interface ListingUICallback {

    fun onItemClicked(ad: LiteAd)

    fun onItemFavoriteClicked(ad: LiteAd, isFavorite: Boolean)

    fun onScrolledToEnd()

    fun onImageScrolled(ad: LiteAd)

    fun onRefresh(controlsOnly: Boolean)

    fun onCameraIdle(bounds: LatLngBounds)

    fun onAuthorClicked(authorId: Int, authorName: String?)

    fun disableScroll()

    fun categoryClicked(categoryId: Int)

    /** The chat button of an advert card. */
    fun onMessageClicked(ad: LiteAd)

    /** The call button of an advert card, with the number to dial. */
    fun onPhoneClicked(adId: Int, phone: String)
}
