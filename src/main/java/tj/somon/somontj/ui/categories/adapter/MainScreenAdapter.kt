/*
 * Shows the main screen's mixed rows in a RecyclerView, choosing a layout and view holder for each
 * ScreenItem from its view type. After a new list is submitted, ScreenItemsDiffCallback decides
 * which rows are the same and which need rebinding. getItemViewType then passes each item's type
 * id to onCreateViewHolder, which inflates the layout and hands the stored click callbacks to the
 * holder. onBindViewHolder casts the item to match the holder class and binds it. The four
 * callbacks must be assigned before the first holder is created.
 */
package tj.somon.somontj.ui.categories.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType
import tj.somon.somontj.ui.categories.adapter.holders.CustomGalleryVH
import tj.somon.somontj.ui.categories.adapter.holders.EmptySpaceVH
import tj.somon.somontj.ui.categories.adapter.holders.MainScreenAdLineVH
import tj.somon.somontj.ui.categories.adapter.holders.MainScreenHeaderVH
import tj.somon.somontj.ui.categories.adapter.holders.MainScreenVacancyAdVH
import tj.somon.somontj.ui.categories.adapter.holders.RecommendationVH
import tj.somon.somontj.ui.categories.adapter.holders.ReloadAdsVH
import tj.somon.somontj.ui.categories.adapter.holders.ShowAllAdsVH
import tj.somon.somontj.ui.categories.adapter.holders.loading.LoadingCardAdVH
import tj.somon.somontj.ui.categories.adapter.holders.loading.LoadingHeaderVH
import tj.somon.somontj.ui.categories.model.CustomGalleryItem
import tj.somon.somontj.ui.categories.model.EmptySpace
import tj.somon.somontj.ui.categories.model.LoadingHeader
import tj.somon.somontj.ui.categories.model.MainScreenAdItem
import tj.somon.somontj.ui.categories.model.MainScreenHeaderItem
import tj.somon.somontj.ui.categories.model.MainScreenVacancyAdItem
import tj.somon.somontj.ui.categories.model.RecommendationItem
import tj.somon.somontj.ui.categories.model.ShowAllAds
import tj.somon.somontj.ui.categories.model.LoadingAdItem
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.utils.equalsValuesBy

/**
 * The no-argument constructor is protected, so outside code can only use the secondary
 * constructor, which fills every lateinit callback.
 */
class MainScreenAdapter protected constructor() :
    ListAdapter<ScreenItem, RecyclerView.ViewHolder>(ScreenItemsDiffCallback()) {

    /**
     * Assigned only in the secondary constructor; reading any of these fields before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listingCallback: ListingUICallback
    private lateinit var onGalleryClick: (imageUrl: String, title: String) -> Unit
    private lateinit var onReloadAdsClick: () -> Unit
    private lateinit var onShowAllAdsClick: () -> Unit

    /**
     * Tells DiffUtil which old and new rows stand for the same item and whether that item's shown
     * data changed.
     */
    private class ScreenItemsDiffCallback : DiffUtil.ItemCallback<ScreenItem>() {
        override fun areItemsTheSame(oldItem: ScreenItem, newItem: ScreenItem): Boolean {
            return when {
                // Types with one fixed appearance match any other item of the same type, so such
                // rows are kept and moved rather than recreated.
                oldItem is EmptySpace && newItem is EmptySpace -> true
                oldItem is MainScreenHeaderItem && newItem is MainScreenHeaderItem -> newItem.title == oldItem.title
                // Ads match by id, so an ad that changes position is animated as a move, not as a
                // remove followed by an insert.
                oldItem is MainScreenAdItem && newItem is MainScreenAdItem -> newItem.ad.id == oldItem.ad.id
                oldItem is MainScreenVacancyAdItem && newItem is MainScreenVacancyAdItem -> newItem.ad.id == oldItem.ad.id
                oldItem is RecommendationItem && newItem is RecommendationItem -> {
                    // Recommendation blocks are identified by friendlyUrl and galleries by
                    // galleryUrl. Any type with no branch here falls to false and is always
                    // treated as a new row.
                    oldItem.recommendation.friendlyUrl == newItem.recommendation.friendlyUrl
                }
                oldItem is ShowAllAds && newItem is ShowAllAds -> true
                oldItem is LoadingHeader && newItem is LoadingHeader -> true
                oldItem is CustomGalleryItem && newItem is CustomGalleryItem -> {
                    oldItem.customGallery.galleryUrl == newItem.customGallery.galleryUrl
                }
                oldItem is LoadingAdItem && newItem is LoadingAdItem -> true
                else -> false
            }
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted, so each pair has
         * matching types and the casts on newItem succeed.
         */
        override fun areContentsTheSame(oldItem: ScreenItem, newItem: ScreenItem): Boolean {
            return when {
                oldItem is EmptySpace -> true
                oldItem is ShowAllAds -> true
                oldItem is LoadingHeader -> true
                oldItem is LoadingAdItem -> true
                oldItem is MainScreenAdItem -> {
                    newItem as MainScreenAdItem
                    // Only the favorite and viewed flags are compared. A change in any other ad
                    // field leaves the row unbound.
                    newItem.ad.isFavorite == oldItem.ad.isFavorite &&
                        newItem.ad.isViewed == oldItem.ad.isViewed
                }
                oldItem is MainScreenVacancyAdItem -> {
                    newItem as MainScreenVacancyAdItem
                    // A vacancy row is rebound only when its title differs.
                    newItem.ad.title == oldItem.ad.title
                }
                oldItem is MainScreenHeaderItem -> {
                    newItem as MainScreenHeaderItem
                    newItem.title == oldItem.title
                }
                oldItem is RecommendationItem -> {
                    newItem as RecommendationItem
                    // The id lists are compared in order. For example, [1, 2] against [2, 1]
                    // counts as changed and rebinds the whole block.
                    val ids = newItem.recommendation.adverts.map { it.id } ==
                        oldItem.recommendation.adverts.map { it.id }
                    // Favorite flags are compared as an ordered list, so toggling one advert's
                    // favorite rebinds the whole recommendation block.
                    val favorites = newItem.recommendation.adverts.map { it.isFavorite } ==
                        oldItem.recommendation.adverts.map { it.isFavorite }
                    ids && favorites
                }
                oldItem is CustomGalleryItem -> {
                    (newItem as CustomGalleryItem).equalsValuesBy(
                        oldItem,
                        { it.customGallery.adverts.map { item -> item.id } },
                        { it.customGallery.adverts.map { item -> item.isFavorite } }
                    )
                }
                else -> false
            }
        }
    }

    /**
     * Stores the listing callback and the three click handlers that onCreateViewHolder passes to
     * the holders.
     */
    constructor(
        listingCallback: ListingUICallback,
        onGalleryClick: (imageUrl: String, title: String) -> Unit,
        onReloadAdsClick: () -> Unit,
        onShowAllAdsClick: () -> Unit
    ) : this() {
        this.listingCallback = listingCallback
        this.onGalleryClick = onGalleryClick
        this.onReloadAdsClick = onReloadAdsClick
        this.onShowAllAdsClick = onShowAllAdsClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // getType turns the int id from getItemViewType back into a ScreenItemType. Any type not
        // listed reaches else and throws.
        return when (ScreenItemType.getType(viewType)) {
            ScreenItemType.EMPTY_SPACE -> EmptySpaceVH(inflater.inflate(R.layout.layout_empty, parent, false))
            ScreenItemType.AD_LINE -> MainScreenAdLineVH(inflater.inflate(R.layout.item_ad_design_item, parent, false), listingCallback)
            ScreenItemType.SCREEN_HEADER -> MainScreenHeaderVH(inflater.inflate(R.layout.main_screen_header_item, parent, false), onGalleryClick)
            ScreenItemType.SHOW_ALL_ADS -> ShowAllAdsVH(inflater.inflate(R.layout.main_screen_show_all_ads_item, parent, false), onShowAllAdsClick)
            ScreenItemType.RELOAD_ADS -> ReloadAdsVH(inflater.inflate(R.layout.main_screen_reload_ads_item, parent, false), onReloadAdsClick)
            ScreenItemType.LOADING_HEADER -> LoadingHeaderVH(inflater.inflate(R.layout.main_loading_header_item, parent, false))
            ScreenItemType.LOADING_AD -> LoadingCardAdVH(inflater.inflate(R.layout.loading_ad_item_card, parent, false))
            ScreenItemType.VACANCY -> MainScreenVacancyAdVH(inflater.inflate(R.layout.card_vacancy_ad_item, parent, false), listingCallback)
            ScreenItemType.RECOMMENDATION -> RecommendationVH(inflater.inflate(R.layout.main_screen_recommendations_item, parent, false), listingCallback)
            // The custom gallery reuses the recommendations layout but is bound by its own holder
            // class.
            ScreenItemType.CUSTOM_GALLERY -> CustomGalleryVH(inflater.inflate(R.layout.main_screen_recommendations_item, parent, false), listingCallback)
            else -> throw IllegalArgumentException("Unknown view type = ${ScreenItemType.getType(viewType)}")
        }
    }

    /**
     * Each cast depends on getItemViewType and onCreateViewHolder pairing this item type with this
     * holder class. EmptySpaceVH, ShowAllAdsVH and ReloadAdsVH have no branch, so they receive no
     * bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MainScreenAdLineVH -> holder.bind((item as MainScreenAdItem).ad, position)
            is MainScreenVacancyAdVH -> holder.bind((item as MainScreenVacancyAdItem).ad)
            is MainScreenHeaderVH -> holder.bind(item as MainScreenHeaderItem)
            is LoadingHeaderVH -> holder.bind()
            is LoadingCardAdVH -> holder.bind()
            is RecommendationVH -> holder.bind((item as RecommendationItem).recommendation)
            is CustomGalleryVH -> holder.bind((item as CustomGalleryItem).customGallery)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This id is the viewType that onCreateViewHolder later maps back through
        // ScreenItemType.getType.
        return getItem(position).viewType.id
    }
}
