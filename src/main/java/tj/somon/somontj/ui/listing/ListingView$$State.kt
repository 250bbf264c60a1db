/*
 * Records every ListingView call as a Moxy command and passes it on to the attached views, so a
 * presenter can keep talking to a view that is detached or recreated. Each override builds its
 * command and hands it to viewCommands.beforeApply. It returns early when no view is attached;
 * otherwise it calls the same method on each view and then calls afterApply. Calls that describe
 * screen state (list, categories, filters, menu, progress) use AddToEndSingleStrategy. One-off
 * actions (scrolling, saving the filter, pickers, details, login, the filter screen, the
 * saved-search error) use OneExecutionStateStrategy. The queue in viewCommands is the only state
 * the overrides share.
 */
package tj.somon.somontj.ui.listing

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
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
 * Moxy view state for ListingView. Each call becomes a command that is queued by its strategy and
 * forwarded to every attached view; a view attached later gets the queued commands replayed.
 */
class `ListingView$$State` : MvpViewState<ListingView>(), ListingView {

    /**
     * Every override below repeats this same sequence. Only the command class, its arguments and
     * its strategy differ.
     */
    override fun initialize(mAvailableViewTypes: List<ViewType>?, aViewType: ViewType) {
        val command = InitializeCommand(mAvailableViewTypes, aViewType)
        // With AddToEndSingleStrategy, beforeApply drops any queued command of the same class and
        // appends this one, so only the latest initialize call is kept for replay.
        viewCommands.beforeApply(command)

        // When no view is attached, the call ends here and afterApply is skipped, but the queued
        // command still reaches the next view that attaches. For a one-off command, this is how an
        // action issued while the screen is gone gets delivered later, once.
        if (hasNotView()) return
        // Each attached view gets the call directly with the same arguments; the command object is
        // only used for replay.
        views.forEach { it.initialize(mAvailableViewTypes, aViewType) }

        // For AddToEndSingleStrategy this step leaves the queue unchanged. For
        // OneExecutionStateStrategy it removes the command, so a view that has already received it
        // is not sent it again when it reattaches.
        viewCommands.afterApply(command)
    }

    /**
     * Only the most recent list stays in the queue, so a fresh view gets the last AdChanges,
     * state, text, category and view type together rather than every list shown before.
     */
    override fun showList(aAdChanges: AdChanges, state: ListingViewState?, s: String?, category: Category?, aViewType: ViewType) {
        val command = ShowListCommand(aAdChanges, state, s, category, aViewType)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showList(aAdChanges, state, s, category, aViewType) }

        viewCommands.afterApply(command)
    }

    /**
     * The model may be null; it is stored and forwarded as null without any check.
     */
    override fun showCategories(categories: List<ChildCategory>, model: SavedSearchModel?, aFilter: AdFilter) {
        val command = ShowCategoriesCommand(categories, model, aFilter)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showCategories(categories, model, aFilter) }

        viewCommands.afterApply(command)
    }

    override fun showFastFilters(fastFilters: List<FastFilterItem>) {
        val command = ShowFastFiltersCommand(fastFilters)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showFastFilters(fastFilters) }

        viewCommands.afterApply(command)
    }

    override fun updateViewTypeMenuIcon(viewType: ViewType) {
        val command = UpdateViewTypeMenuIconCommand(viewType)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.updateViewTypeMenuIcon(viewType) }

        viewCommands.afterApply(command)
    }

    override fun invalidateMenu() {
        val command = InvalidateMenuCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.invalidateMenu() }

        viewCommands.afterApply(command)
    }

    override fun showLocationFilter(adFilter: AdFilter) {
        val command = ShowLocationFilterCommand(adFilter)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showLocationFilter(adFilter) }

        viewCommands.afterApply(command)
    }

    override fun showOrder(filter: AdFilter) {
        val command = ShowOrderCommand(filter)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showOrder(filter) }

        viewCommands.afterApply(command)
    }

    override fun showSearchHint(hint: String) {
        val command = ShowSearchHintCommand(hint)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showSearchHint(hint) }

        viewCommands.afterApply(command)
    }

    /**
     * Show and hide are separate command classes, so both stay queued. Example: show, hide, show
     * leaves the queue as hide then show, because the second show removed the first and went to
     * the end. A new view replays them in that order and ends with progress visible.
     */
    override fun showLoadingProgress() {
        val command = ShowLoadingProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showLoadingProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * Both flags are copied into the command, so a replay passes the values from the latest hide
     * call.
     */
    override fun hideLoadingProgress(hasContent: Boolean, hasSubscriber: Boolean) {
        val command = HideLoadingProgressCommand(hasContent, hasSubscriber)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.hideLoadingProgress(hasContent, hasSubscriber) }

        viewCommands.afterApply(command)
    }

    /**
     * Unlike the loading pair, a single command class carries both states. Each call replaces the
     * previous one, so a replay shows progress only if the last call passed true.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showProgress(show) }

        viewCommands.afterApply(command)
    }

    override fun setSubscriberForSavedSearch(subcriber: SavedSearchModel, filter: AdFilter, isSubscribed: Boolean) {
        val command = SetSubscriberForSavedSearchCommand(subcriber, filter, isSubscribed)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setSubscriberForSavedSearch(subcriber, filter, isSubscribed) }

        viewCommands.afterApply(command)
    }

    override fun setSavedSearchTitle() {
        val command = SetSavedSearchTitleCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setSavedSearchTitle() }

        viewCommands.afterApply(command)
    }

    /**
     * A one-off: with views attached it runs now and is then dropped; with none, it waits for the
     * next view and runs there once.
     */
    override fun resetScrolling() {
        val command = ResetScrollingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.resetScrolling() }

        viewCommands.afterApply(command)
    }

    /**
     * Each call is delivered exactly once. Two calls made while detached both stay queued, because
     * OneExecutionStateStrategy does not merge commands of the same class.
     */
    override fun saveFilter(adFilter: AdFilter) {
        val command = SaveFilterCommand(adFilter)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.saveFilter(adFilter) }

        viewCommands.afterApply(command)
    }

    /**
     * Each of the four pickers has its own command class, so opening one does not cancel a pending
     * request for another.
     */
    override fun showSingleChoiceFragment(featureChoice: FastFilterChoiceResult) {
        val command = ShowSingleChoiceFragmentCommand(featureChoice)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showSingleChoiceFragment(featureChoice) }

        viewCommands.afterApply(command)
    }

    override fun showMultiChoiceFragment(featureChoice: FastFilterChoiceResult) {
        val command = ShowMultiChoiceFragmentCommand(featureChoice)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showMultiChoiceFragment(featureChoice) }

        viewCommands.afterApply(command)
    }

    override fun showRangeChoiceFragment(featureChoice: FastFilterChoiceResult) {
        val command = ShowRangeChoiceFragmentCommand(featureChoice)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showRangeChoiceFragment(featureChoice) }

        viewCommands.afterApply(command)
    }

    override fun showOptionRangeChoiceFragment(featureChoice: FastFilterChoiceResult) {
        val command = ShowOptionRangeChoiceFragmentCommand(featureChoice)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showOptionRangeChoiceFragment(featureChoice) }

        viewCommands.afterApply(command)
    }

    /**
     * Once it has reached a view, the command is gone from the queue, so a later reattach, such as
     * after rotation, does not open the advert again.
     */
    override fun showAdDetails(aAd: LiteAd, isAuthorsAd: Boolean) {
        val command = ShowAdDetailsCommand(aAd, isAuthorsAd)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showAdDetails(aAd, isAuthorsAd) }

        viewCommands.afterApply(command)
    }

    override fun showLoginWithFavorite(id: Int) {
        val command = ShowLoginWithFavoriteCommand(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showLoginWithFavorite(id) }

        viewCommands.afterApply(command)
    }

    override fun showLoginWithSavedModel(model: SavedSearchModel?) {
        val command = ShowLoginWithSavedModelCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showLoginWithSavedModel(model) }

        viewCommands.afterApply(command)
    }

    override fun showFilterActivity(aFilter: AdFilter) {
        val command = ShowFilterActivityCommand(aFilter)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showFilterActivity(aFilter) }

        viewCommands.afterApply(command)
    }

    /**
     * The error text may be null and is forwarded as it is.
     */
    override fun showSavedSearchError(s: String?) {
        val command = ShowSavedSearchErrorCommand(s)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showSavedSearchError(s) }

        viewCommands.afterApply(command)
    }

    /**
     * The string is the command's tag. With this strategy, replacement is decided by command
     * class, not by the tag.
     */
    inner class InitializeCommand(
        val mAvailableViewTypes: List<ViewType>?,
        val aViewType: ViewType
    ) : ViewCommand<ListingView>("initialize", AddToEndSingleStrategy::class.java) {
        /**
         * Replay calls apply on a newly attached view, repeating the original call with the stored
         * arguments.
         */
        override fun apply(mvpView: ListingView) {
            mvpView.initialize(mAvailableViewTypes, aViewType)
        }
    }

    /**
     * The arguments are held by reference, so if the AdChanges object is changed after the call, a
     * later replay sees the changed object.
     */
    inner class ShowListCommand(
        val aAdChanges: AdChanges,
        val state: ListingViewState?,
        val s: String?,
        val category: Category?,
        val aViewType: ViewType
    ) : ViewCommand<ListingView>("showList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showList(aAdChanges, state, s, category, aViewType)
        }
    }

    inner class ShowCategoriesCommand(
        val categories: List<ChildCategory>,
        val model: SavedSearchModel?,
        val aFilter: AdFilter
    ) : ViewCommand<ListingView>("showCategories", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showCategories(categories, model, aFilter)
        }
    }

    inner class ShowFastFiltersCommand(
        val fastFilters: List<FastFilterItem>
    ) : ViewCommand<ListingView>("showFastFilters", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showFastFilters(fastFilters)
        }
    }

    inner class UpdateViewTypeMenuIconCommand(
        val viewType: ViewType
    ) : ViewCommand<ListingView>("updateViewTypeMenuIcon", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.updateViewTypeMenuIcon(viewType)
        }
    }

    /**
     * It has no arguments, and because only the latest one is kept, at most one of these is ever
     * queued however many calls arrive.
     */
    inner class InvalidateMenuCommand : ViewCommand<ListingView>("invalidateMenu", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.invalidateMenu()
        }
    }

    inner class ShowLocationFilterCommand(
        val adFilter: AdFilter
    ) : ViewCommand<ListingView>("showLocationFilter", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showLocationFilter(adFilter)
        }
    }

    inner class ShowOrderCommand(
        val filter: AdFilter
    ) : ViewCommand<ListingView>("showOrder", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showOrder(filter)
        }
    }

    inner class ShowSearchHintCommand(
        val hint: String
    ) : ViewCommand<ListingView>("showSearchHint", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showSearchHint(hint)
        }
    }

    /**
     * Its class differs from HideLoadingProgressCommand, which is why the pair can sit in the
     * queue together.
     */
    inner class ShowLoadingProgressCommand : ViewCommand<ListingView>("showLoadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showLoadingProgress()
        }
    }

    inner class HideLoadingProgressCommand(
        val hasContent: Boolean,
        val hasSubscriber: Boolean
    ) : ViewCommand<ListingView>("hideLoadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.hideLoadingProgress(hasContent, hasSubscriber)
        }
    }

    inner class ShowProgressCommand(
        val show: Boolean
    ) : ViewCommand<ListingView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showProgress(show)
        }
    }

    inner class SetSubscriberForSavedSearchCommand(
        val subcriber: SavedSearchModel,
        val filter: AdFilter,
        val isSubscribed: Boolean
    ) : ViewCommand<ListingView>("setSubscriberForSavedSearch", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.setSubscriberForSavedSearch(subcriber, filter, isSubscribed)
        }
    }

    inner class SetSavedSearchTitleCommand : ViewCommand<ListingView>("setSavedSearchTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.setSavedSearchTitle()
        }
    }

    /**
     * The strategy is the only thing that makes this a one-off. Under AddToEndSingleStrategy,
     * every newly attached view would be scrolled back to the top on attach.
     */
    inner class ResetScrollingCommand : ViewCommand<ListingView>("resetScrolling", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.resetScrolling()
        }
    }

    inner class SaveFilterCommand(
        val adFilter: AdFilter
    ) : ViewCommand<ListingView>("saveFilter", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.saveFilter(adFilter)
        }
    }

    inner class ShowSingleChoiceFragmentCommand(
        val featureChoice: FastFilterChoiceResult
    ) : ViewCommand<ListingView>("showSingleChoiceFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showSingleChoiceFragment(featureChoice)
        }
    }

    inner class ShowMultiChoiceFragmentCommand(
        val featureChoice: FastFilterChoiceResult
    ) : ViewCommand<ListingView>("showMultiChoiceFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showMultiChoiceFragment(featureChoice)
        }
    }

    inner class ShowRangeChoiceFragmentCommand(
        val featureChoice: FastFilterChoiceResult
    ) : ViewCommand<ListingView>("showRangeChoiceFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showRangeChoiceFragment(featureChoice)
        }
    }

    inner class ShowOptionRangeChoiceFragmentCommand(
        val featureChoice: FastFilterChoiceResult
    ) : ViewCommand<ListingView>("showOptionRangeChoiceFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showOptionRangeChoiceFragment(featureChoice)
        }
    }

    /**
     * isAuthorsAd is fixed when the command is made, so a delayed delivery uses that value even if
     * things change before a view attaches.
     */
    inner class ShowAdDetailsCommand(
        val aAd: LiteAd,
        val isAuthorsAd: Boolean
    ) : ViewCommand<ListingView>("showAdDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showAdDetails(aAd, isAuthorsAd)
        }
    }

    inner class ShowLoginWithFavoriteCommand(
        val id: Int
    ) : ViewCommand<ListingView>("showLoginWithFavorite", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showLoginWithFavorite(id)
        }
    }

    /**
     * The model may be null and is passed on unchanged, both on direct delivery and on replay.
     */
    inner class ShowLoginWithSavedModelCommand(
        val model: SavedSearchModel?
    ) : ViewCommand<ListingView>("showLoginWithSavedModel", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showLoginWithSavedModel(model)
        }
    }

    inner class ShowFilterActivityCommand(
        val aFilter: AdFilter
    ) : ViewCommand<ListingView>("showFilterActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showFilterActivity(aFilter)
        }
    }

    /**
     * An error raised while detached is shown once on the next attached view and then removed from
     * the queue.
     */
    inner class ShowSavedSearchErrorCommand(
        val s: String?
    ) : ViewCommand<ListingView>("showSavedSearchError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ListingView) {
            mvpView.showSavedSearchError(s)
        }
    }
}
