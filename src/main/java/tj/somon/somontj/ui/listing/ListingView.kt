/*
 * Lists the commands the listing presenter sends to its screen through Moxy's view state. Commands
 * under the default strategy are kept, one entry per method, and replayed to a view that attaches
 * again, such as one recreated after rotation. The one-shot commands are dropped once run, so a
 * navigation or an error message is not repeated.
 */
package tj.somon.somontj.ui.listing

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.model.ChildCategory
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.ViewType
import tj.somon.somontj.model.fastfilter.FastFilterItem
import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.filter.AdFilter

/**
 * The advert listing screen. State-like calls keep only their latest value for a view attached
 * later; navigation and one-shot calls run once.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ListingView : MvpView {

    fun initialize(mAvailableViewTypes: List<ViewType>?, aViewType: ViewType)

    /**
     * Only the last call's arguments are kept for replay, so a reattached view gets the latest
     * AdChanges, not the earlier ones.
     */
    fun showList(aAdChanges: AdChanges, state: ListingViewState?, s: String?, category: Category?, aViewType: ViewType)

    fun showCategories(categories: List<ChildCategory>, model: SavedSearchModel?, aFilter: AdFilter)

    fun showFastFilters(fastFilters: List<FastFilterItem>)

    fun updateViewTypeMenuIcon(viewType: ViewType)

    fun invalidateMenu()

    fun showLocationFilter(adFilter: AdFilter)

    fun showOrder(filter: AdFilter)

    fun showSearchHint(hint: String)

    /**
     * Show and hide are separate entries, so calling one does not drop the other; both are
     * replayed in the order they were last called, and the later one decides what the view ends
     * with.
     */
    fun showLoadingProgress()

    fun hideLoadingProgress(hasContent: Boolean, hasSubscriber: Boolean)

    fun showProgress(show: Boolean)

    fun setSubscriberForSavedSearch(subcriber: SavedSearchModel, filter: AdFilter, isSubscribed: Boolean)

    fun setSavedSearchTitle()

    /**
     * Not kept after running, so a view that attaches later is not scrolled back again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun resetScrolling()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun saveFilter(adFilter: AdFilter)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSingleChoiceFragment(featureChoice: FastFilterChoiceResult)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMultiChoiceFragment(featureChoice: FastFilterChoiceResult)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRangeChoiceFragment(featureChoice: FastFilterChoiceResult)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOptionRangeChoiceFragment(featureChoice: FastFilterChoiceResult)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAdDetails(aAd: LiteAd, isAuthorsAd: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoginWithFavorite(id: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoginWithSavedModel(model: SavedSearchModel?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFilterActivity(aFilter: AdFilter)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSavedSearchError(s: String?)
}
