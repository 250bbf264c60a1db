/*
 * Moxy's generated-style view state for FavoriteListView. Every method follows the same order:
 * build a command, let beforeApply update the kept queue, return if no view is attached, else call
 * each view and then afterApply. All commands use AddToEndSingleStrategy, which keeps only the
 * newest command of each tag.
 */
package tj.somon.somontj.presentation.favorites.list

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import tj.somon.somontj.ui.base.AdChanges

/**
 * Moxy view state for FavoriteListView: each call becomes a command kept by its strategy and sent
 * to every attached view; a view attached later gets the kept commands replayed.
 */
class `FavoriteListView$$State` : MvpViewState<FavoriteListView>(), FavoriteListView {

    override fun showList(aAdChanges: AdChanges, aTimeZone: String) {
        val command = ShowListCommand(aAdChanges, aTimeZone)
        viewCommands.beforeApply(command)

        // The early return skips afterApply; the queued command stays and is replayed when a view
        // attaches.
        if (hasNotView()) return
        views.forEach { it.showList(aAdChanges, aTimeZone) }

        // afterApply runs only after every attached view has received the call.
        viewCommands.afterApply(command)
    }

    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showEmptyView() }

        viewCommands.afterApply(command)
    }

    /**
     * For example, if showEmptyView and then hideEmptyView happen with no view attached, only the
     * hide is replayed.
     */
    override fun hideEmptyView() {
        val command = HideEmptyViewCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.hideEmptyView() }

        viewCommands.afterApply(command)
    }

    override fun showLoadingProgress() {
        val command = ShowLoadingProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showLoadingProgress() }

        viewCommands.afterApply(command)
    }

    override fun hideLoadingProgress() {
        val command = HideLoadingProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.hideLoadingProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * Tag "showList" keeps only the latest call, so a view attached later receives only the most
     * recent AdChanges and time zone.
     */
    class ShowListCommand(val aAdChanges: AdChanges, val aTimeZone: String) :
        ViewCommand<FavoriteListView>("showList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoriteListView) {
            mvpView.showList(aAdChanges, aTimeZone)
        }
    }

    /**
     * The empty view and the progress each share one tag for show and hide, so only the latest of
     * the pair is kept.
     */
    class ShowEmptyViewCommand :
        ViewCommand<FavoriteListView>("emptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoriteListView) {
            mvpView.showEmptyView()
        }
    }

    class HideEmptyViewCommand :
        ViewCommand<FavoriteListView>("emptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoriteListView) {
            mvpView.hideEmptyView()
        }
    }

    class ShowLoadingProgressCommand :
        ViewCommand<FavoriteListView>("loadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoriteListView) {
            mvpView.showLoadingProgress()
        }
    }

    class HideLoadingProgressCommand :
        ViewCommand<FavoriteListView>("loadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoriteListView) {
            mvpView.hideLoadingProgress()
        }
    }
}
