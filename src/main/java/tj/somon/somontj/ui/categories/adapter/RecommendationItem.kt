/*
 * Groupie row holding a horizontal RecyclerView of recommendation cards. initializeViewBinding
 * runs when the row view is created and adds right spacing and a RecommendationCardAdapter. bind
 * then reuses that adapter and submits either five loading placeholders or one card item per
 * advert, so the inner list is diffed instead of rebuilt. The outer Groupie list matches this row
 * by friendlyUrl and rebinds it only when the loading state, advert ids or favorite flags change.
 */
package tj.somon.somontj.ui.categories.adapter

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.MainScreenRecommendationsItemBinding
import tj.somon.somontj.model.Recommendation
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.SpaceItemDecoration
import tj.somon.somontj.ui.categories.model.LoadingAdItem
import tj.somon.somontj.ui.categories.model.MainScreenAdItem
import tj.somon.somontj.ui.categories.model.MainScreenVacancyAdItem
import tj.somon.somontj.ui.listing.ListingUICallback

class RecommendationItem(
    private val recommendation: Recommendation,
    private val callback: ListingUICallback
) : BindableItem<MainScreenRecommendationsItemBinding>() {

    override fun bind(viewBinding: MainScreenRecommendationsItemBinding, position: Int) {
        // The cast holds because initializeViewBinding installs this adapter before the first bind
        // of the view.
        val adapter = viewBinding.rvRecommendations.adapter as RecommendationCardAdapter
        val items = if (recommendation.isLoading) {
            getLoadingItems()
        } else {
            recommendation.adverts.map {
                // Adverts in a job rubric get the vacancy card layout; all other adverts get the
                // plain advert card.
                if (it.isJobRubric) MainScreenVacancyAdItem(it)
                else MainScreenAdItem(it)
            }
        }
        adapter.submitList(items)
    }

    override fun initializeViewBinding(view: View): MainScreenRecommendationsItemBinding {
        val viewBinding = MainScreenRecommendationsItemBinding.bind(view)

        val space =
            viewBinding.root.context.resources.getDimensionPixelOffset(R.dimen.margin_default)
        viewBinding.rvRecommendations.addItemDecoration(SpaceItemDecoration(spaceRightPx = space))
        viewBinding.rvRecommendations.adapter = RecommendationCardAdapter(callback)

        return viewBinding
    }

    /**
     * The same LoadingAdItem value repeated five times; the diff callback treats any two of them
     * as the same item.
     */
    private fun getLoadingItems(): List<ScreenItem> = (0 until 5).map { LoadingAdItem }

    /**
     * The id comes from friendlyUrl, like isSameAs, so equal URLs give equal ids; different URLs
     * can still collide by hash.
     */
    override fun getId() = recommendation.friendlyUrl.hashCode().toLong()

    override fun getLayout() = R.layout.main_screen_recommendations_item

    override fun isSameAs(other: Item<*>) = when (other) {
        is RecommendationItem -> other.recommendation.friendlyUrl == recommendation.friendlyUrl
        else -> false
    }

    /**
     * Called only after isSameAs returned true, so the cast holds. Only the loading state, advert
     * ids in order and their favorite flags count; other changes to the recommendation do not
     * rebind the row.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        other as RecommendationItem

        val isAdsTheSame = other.recommendation.adverts.map { it.id } ==
                recommendation.adverts.map { it.id }

        val isFavoritesTheSame = other.recommendation.adverts.map { it.isFavorite } ==
                recommendation.adverts.map { it.isFavorite }

        return isAdsTheSame && isFavoritesTheSame &&
                other.recommendation.isLoading == recommendation.isLoading
    }
}
