/*
 * Displays a submitted list of ads, letting ListAdapter diff each new list against the old one
 * with the callback below. The view type is mapped through ScreenItemType to pick one of three
 * holders: a vacancy layout, a loading placeholder, or, for any other type, an ad card that
 * receives the optional listing callback. Only card holders are bound with the ad at their
 * position.
 */
package tj.somon.somontj.ui.listing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import tj.somon.somontj.R
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.categories.ScreenItemType
import tj.somon.somontj.ui.categories.adapter.holders.MainScreenVacancyAdVH
import tj.somon.somontj.ui.categories.adapter.holders.loading.LoadingRecommendationVH
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.adapter.holder.CustomGalleryCardVH
import tj.somon.somontj.utils.equalsValuesBy

class CustomGalleryAdapter(
    private val listingCallback: ListingUICallback? = null
) :
    ListAdapter<LiteAd, RecyclerView.ViewHolder>(CustomGalleryDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (ScreenItemType.getType(viewType)) {
            ScreenItemType.VACANCY -> MainScreenVacancyAdVH(layoutInflater.inflate(R.layout.view_item_category_ad_vacancy, parent, false), null)
            ScreenItemType.LOADING_AD -> LoadingRecommendationVH(layoutInflater.inflate(R.layout.view_loading_recommendation_card, parent, false))
            else -> CustomGalleryCardVH(
                layoutInflater.inflate(R.layout.view_item_category_ad, parent, false),
                listingCallback
            )
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CustomGalleryCardVH -> holder.bind(getItem(position))
        }
    }


    /**
     * Payloads are ignored, so a partial update rebinds the whole card just like the plain
     * overload.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (holder) {
            is CustomGalleryCardVH -> holder.bind(getItem(position))
        }
    }

    /**
     * Rows match by ad id. A matched row is redrawn only when price, description or images differ,
     * so a change confined to other fields leaves the card as it was.
     */
    class CustomGalleryDiffCallback : DiffUtil.ItemCallback<LiteAd>() {
        override fun areItemsTheSame(oldItem: LiteAd, newItem: LiteAd): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: LiteAd, newItem: LiteAd): Boolean = equalsValuesBy(
            oldItem,
            newItem,
            { it.price },
            { it.description },
            { it.images }
        )
    }
}
