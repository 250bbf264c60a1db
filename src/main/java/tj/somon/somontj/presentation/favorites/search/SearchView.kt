package tj.somon.somontj.presentation.favorites.search

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel

/**
 * The list of the user's saved searches.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface SearchView : MvpView {

    fun showSearches(searches: List<SavedSearchModel>)

    /** Shows (or hides) the note that there is no saved search; loggedIn picks its text. */
    fun showEmptyView(show: Boolean, loggedIn: Boolean)

    fun showProgress(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(message: String?)
}
