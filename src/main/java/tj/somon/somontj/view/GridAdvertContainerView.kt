/*
 * Holds two alternative child views for the user's own advert and shows the one that matches the
 * advert's view type. bind converts the advert into a lite ad using the given city and districts.
 * It passes that ad and the status to the grid view for GRID, or to the vacancy grid view for
 * JOB_GRID; other types bind nothing. Set listingUICallback before bind, because it is copied into
 * the chosen child on each call.
 */
package tj.somon.somontj.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import tj.somon.somontj.databinding.PublishGridLayoutBinding
import tj.somon.somontj.domain.toLiteAd
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.ListingViewType

class GridAdvertContainerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    var listingUICallback: ListingUICallback? = null

    private lateinit var binding: PublishGridLayoutBinding

    init {
        init()
    }

    private fun init() {
        binding = PublishGridLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(advert: MyAdvert, city: City, districts: List<District>, advertStatus: AdvertStatus) {
        with(binding) {
            // Only the chosen child is made visible. The other child keeps whatever visibility the
            // layout or an earlier bind gave it.
            when (ListingViewType.from(advert.viewType)) {
                ListingViewType.GRID -> {
                    gridAdvertView.isVisible = true
                    // The child receives the container's current callback before its own bind call,
                    // on every container bind, so that bind attaches the favorite listener.
                    gridAdvertView.listingUICallback = listingUICallback
                    gridAdvertView.bind(advert.toLiteAd(city, districts), advertStatus)
                }
                ListingViewType.JOB_GRID -> {
                    gridVacancyAdvertView.isVisible = true
                    gridVacancyAdvertView.listingUICallback = listingUICallback
                    gridVacancyAdvertView.bind(advert.toLiteAd(city, districts), advertStatus)
                }
                else -> {}
            }
        }
    }
}
