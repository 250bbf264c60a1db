/*
 * Exposes the favorite checkbox from its layout binding and carries an optional listing callback
 * that callers can set.
 */
package tj.somon.somontj.view

import android.widget.CheckBox
import android.widget.FrameLayout
import tj.somon.somontj.databinding.LayoutAdBinding
import tj.somon.somontj.ui.listing.ListingUICallback

class ListingAdView protected constructor() : FrameLayout(null) {

    private lateinit var binding: LayoutAdBinding
    var listingUICallback: ListingUICallback? = null

    fun getFavoriteCheckBox(): CheckBox {
        return binding.cbFavorite
    }
}
