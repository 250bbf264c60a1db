/*
 * Implements SearchView by recording each call as a ViewCommand and only then forwarding it, so
 * what the presenter shows is not lost while no view is attached. All four methods keep the same
 * order: build the command, call beforeApply, pass the call to the attached views if there are
 * any, then call afterApply. The list, the empty note and the progress each replace their earlier
 * command of the same name, while an error is delivered once.
 */
package tj.somon.somontj.presentation.favorites.search

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel

/**
 * Moxy view state for SearchView: each call becomes a command kept by its strategy and sent to
 * every attached view; a view attached later gets the kept commands replayed.
 */
class `SearchView$$State` : MvpViewState<SearchView>(), SearchView {

    override fun showSearches(searches: List<SavedSearchModel>) {
        val command = ShowSearchesCommand(searches)
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped, and the command queued by beforeApply
        // waits to be replayed on the next attach.
        if (hasNotView()) return
        views.forEach { it.showSearches(searches) }

        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean, loggedIn: Boolean) {
        val command = ShowEmptyViewCommand(show, loggedIn)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showEmptyView(show, loggedIn) }

        viewCommands.afterApply(command)
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showProgress(show) }

        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showError(message) }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy matches commands by this tag, so a new list replaces the earlier
     * queued one instead of piling up beside it.
     */
    class ShowSearchesCommand(val searches: List<SavedSearchModel>) :
        ViewCommand<SearchView>("showSearches", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchView) {
            mvpView.showSearches(searches)
        }
    }

    class ShowEmptyViewCommand(val show: Boolean, val loggedIn: Boolean) :
        ViewCommand<SearchView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchView) {
            mvpView.showEmptyView(show, loggedIn)
        }
    }

    class ShowProgressCommand(val show: Boolean) :
        ViewCommand<SearchView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchView) {
            mvpView.showProgress(show)
        }
    }

    /**
     * OneExecutionStateStrategy drops the error from the queue once it has reached a view, so a
     * view attached later does not show it again.
     */
    class ShowErrorCommand(val message: String?) :
        ViewCommand<SearchView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SearchView) {
            mvpView.showError(message)
        }
    }
}
