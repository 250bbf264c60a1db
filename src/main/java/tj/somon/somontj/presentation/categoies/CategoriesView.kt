package tj.somon.somontj.presentation.categoies

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.filter.AdFilter

/**
 * The home screen. What it shows (hint, rubrics, rows, filter icon) is kept for a view that
 * attaches later; the screens it opens are opened once.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface CategoriesView : MvpView {

    fun showSearchHint(searchHint: String)

    fun showLiteCategories(categories: List<LiteCategory>)

    fun showScreenContent(items: List<ScreenItem>)

    fun updateFilterState(filtersApplied: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openFilteredListing(filter: AdFilter, title: String? = null)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openFilterScreen(filter: AdFilter)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openLoginScreen(adId: Int)
}
