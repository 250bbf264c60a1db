/*
 * Lays out the cards of one recommendation strip: loading placeholders, vacancy adverts and other
 * adverts, chosen by each item's view type. The list arrives through submitList and is diffed by
 * RecommendationCardDiffCallback. Binding happens in the payload overload of onBindViewHolder,
 * which RecyclerView calls for every bind, with or without payloads. The optional listingCallback
 * goes to both advert holders.
 */
package tj.somon.somontj.ui.categories.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType
import tj.somon.somontj.ui.categories.adapter.holders.MainScreenVacancyAdVH
import tj.somon.somontj.ui.categories.adapter.holders.RecommendationCardVH
import tj.somon.somontj.ui.categories.adapter.holders.loading.LoadingRecommendationVH
import tj.somon.somontj.ui.categories.model.MainScreenAdItem
import tj.somon.somontj.ui.categories.model.MainScreenVacancyAdItem
import tj.somon.somontj.ui.listing.ListingUICallback

class RecommendationCardAdapter(
    private val listingCallback: ListingUICallback? = null
) : ListAdapter<ScreenItem, RecyclerView.ViewHolder>(RecommendationCardDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every type other than LOADING_AD and VACANCY falls back to the plain advert card, so an
        // unknown id gets a card holder rather than an exception.
        return when (ScreenItemType.getType(viewType)) {
            ScreenItemType.LOADING_AD -> LoadingRecommendationVH(
                inflater.inflate(
                    R.layout.loading_recommendation_card_item,
                    parent,
                    false
                )
            )
            ScreenItemType.VACANCY -> MainScreenVacancyAdVH(
                inflater.inflate(
                    R.layout.main_screen_vacancy_ad_item,
                    parent,
                    false
                ),
                listingCallback
            )
            else -> RecommendationCardVH(
                inflater.inflate(R.layout.recommendation_card_item, parent, false),
                listingCallback
            )
        }
    }

    /**
     * Left empty because RecyclerView routes binding through the three-argument overload below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so a favorite change sent as a payload rebinds the whole card from
        // the current item; loading placeholders are never bound.
        when (holder) {
            is RecommendationCardVH -> holder.bind((getItem(position) as MainScreenAdItem).ad)
            is MainScreenVacancyAdVH -> holder.bind((getItem(position) as MainScreenVacancyAdItem).ad)
        }
    }

    override fun getItemViewType(position: Int) = getItem(position).viewType.id

}
