/*
 * Shows one row of recommended adverts as a nested card list. The holder owns a single
 * RecommendationCardAdapter and sets it up with spacing in init. Each bind then replaces that
 * adapter's list: five loading placeholders while the recommendation is loading, otherwise one
 * card per advert.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.databinding.MainScreenRecommendationsItemBinding
import tj.somon.somontj.model.Recommendation
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.SpaceItemDecoration
import tj.somon.somontj.ui.categories.adapter.RecommendationCardAdapter
import tj.somon.somontj.ui.categories.model.LoadingAdItem
import tj.somon.somontj.ui.categories.model.MainScreenAdItem
import tj.somon.somontj.ui.categories.model.MainScreenVacancyAdItem
import tj.somon.somontj.ui.listing.ListingUICallback

class RecommendationVH(
  contentView: View,
  private val callback: ListingUICallback
) : RecyclerView.ViewHolder(contentView) {

  private val binding = MainScreenRecommendationsItemBinding.bind(contentView)
  /**
   * The adapter is created lazily, but it is assigned in init, so it always exists before any
   * bind.
   */
  private val recommendationCardAdapter by lazy {
    RecommendationCardAdapter(callback)
  }
  private var recommendation: Recommendation? = null

  init {
    // The decoration is added only in init, once per holder, so rebinding a recycled holder never
    // stacks extra spacing.
    val spaceDecoration = itemView.context.resources.getDimensionPixelOffset(R.dimen.grid_3)
    binding.rvRecommendations.addItemDecoration(SpaceItemDecoration(space = spaceDecoration))
    binding.rvRecommendations.adapter = recommendationCardAdapter
  }

  fun bind(recommendation: Recommendation) {
    this.recommendation = recommendation

    // submitList swaps the whole list on each bind. If isLoading is false and adverts is empty,
    // the nested list ends up empty.
    recommendationCardAdapter.submitList(
      if (recommendation.isLoading) {
        getLoadingItems()
      } else {
        recommendation.adverts.map {
          // Job rubric adverts become vacancy cards and all other adverts become regular ad cards,
          // in the same order as adverts.
          if (it.isJobRubric)
            MainScreenVacancyAdItem(it)
          else
            MainScreenAdItem(it)
        }
      }
    )
  }

  // Placeholder cards shown while recommendations are loading
  private fun getLoadingItems(): List<ScreenItem> {
    val itemCount = 5
    return List(itemCount) { LoadingAdItem }
  }
}
