/*
 * Sits between the categories presenter and its views as Moxy's view state. Each CategoriesView
 * call becomes a command object that is recorded in viewCommands and then applied to every
 * attached view. Moxy replays the recorded commands to a view when it attaches, so a view that
 * attaches later gets the latest hint, rubrics, rows and filter icon again. The strategy on each
 * command decides what stays recorded.
 */
package tj.somon.somontj.presentation.categoies

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.filter.AdFilter

/**
 * Forwards each call to every attached view and keeps a command queue that is replayed to views
 * attached later.
 */
class `CategoriesView$$State` : MvpViewState<CategoriesView>(), CategoriesView {

    /**
     * beforeApply runs before the view check, so a call made while no view is attached is still
     * recorded and shown when a view attaches.
     */
    override fun showSearchHint(searchHint: String) {
        val command = ShowSearchHintCommand(searchHint)
        // Under AddToEndSingleStrategy an earlier command of the same kind is dropped first, so
        // only the newest hint is replayed: three calls with A, B and C leave just C.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSearchHint(searchHint)
        }

        // afterApply is skipped when no view is attached. For these kept-on-queue strategies it
        // changes nothing, but the opening commands depend on it.
        viewCommands.afterApply(command)
    }

    override fun showLiteCategories(categories: List<LiteCategory>) {
        val command = ShowLiteCategoriesCommand(categories)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showLiteCategories(categories)
        }

        viewCommands.afterApply(command)
    }

    override fun showScreenContent(items: List<ScreenItem>) {
        val command = ShowScreenContentCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showScreenContent(items)
        }

        viewCommands.afterApply(command)
    }

    override fun updateFilterState(filtersApplied: Boolean) {
        val command = UpdateFilterStateCommand(filtersApplied)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateFilterState(filtersApplied)
        }

        viewCommands.afterApply(command)
    }

    /**
     * title arrives as null when the caller relied on the interface default.
     */
    override fun openFilteredListing(filter: AdFilter, title: String?) {
        val command = OpenFilteredListingCommand(filter, title)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued under OneExecutionStateStrategy and runs
        // once when the next view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.openFilteredListing(filter, title)
        }

        // Under OneExecutionStateStrategy, afterApply removes the command, so the screen is not
        // opened again when a view reattaches.
        viewCommands.afterApply(command)
    }

    override fun openFilterScreen(filter: AdFilter) {
        val command = OpenFilterScreenCommand(filter)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.openFilterScreen(filter)
        }

        viewCommands.afterApply(command)
    }

    /**
     * adId is carried in the command, so a replayed login opens for the same advert.
     */
    override fun openLoginScreen(adId: Int) {
        val command = OpenLoginScreenCommand(adId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.openLoginScreen(adId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each tag string names the view method the command stands for, and the strategy class passed
     * with it is the one Moxy applies to that command.
     */
    inner class ShowSearchHintCommand(val searchHint: String) : ViewCommand<CategoriesView>(
        "showSearchHint",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(mvpView: CategoriesView) {
            mvpView.showSearchHint(searchHint)
        }
    }

    inner class ShowLiteCategoriesCommand(val categories: List<LiteCategory>) : ViewCommand<CategoriesView>(
        "showLiteCategories",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(mvpView: CategoriesView) {
            mvpView.showLiteCategories(categories)
        }
    }

    inner class ShowScreenContentCommand(val items: List<ScreenItem>) : ViewCommand<CategoriesView>(
        "showScreenContent",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(mvpView: CategoriesView) {
            mvpView.showScreenContent(items)
        }
    }

    inner class UpdateFilterStateCommand(val filtersApplied: Boolean) : ViewCommand<CategoriesView>(
        "updateFilterState",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(mvpView: CategoriesView) {
            mvpView.updateFilterState(filtersApplied)
        }
    }

    /**
     * The opening commands use OneExecutionStateStrategy, so navigation happens once and not on
     * every replay.
     */
    inner class OpenFilteredListingCommand(val filter: AdFilter, val title: String?) : ViewCommand<CategoriesView>(
        "openFilteredListing",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: CategoriesView) {
            mvpView.openFilteredListing(filter, title)
        }
    }

    inner class OpenFilterScreenCommand(val filter: AdFilter) : ViewCommand<CategoriesView>(
        "openFilterScreen",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: CategoriesView) {
            mvpView.openFilterScreen(filter)
        }
    }

    inner class OpenLoginScreenCommand(val adId: Int) : ViewCommand<CategoriesView>(
        "openLoginScreen",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: CategoriesView) {
            mvpView.openLoginScreen(adId)
        }
    }
}
