/*
 * Routes each AuthorView call from a presenter through a command queue, so that a view attaching
 * later is brought up to date by replay. Each override builds a command holding its arguments and
 * lets the queue's strategy place it. It then forwards the call to every attached view and finally
 * runs the strategy's after-delivery step. The nested command classes re-run the same call when
 * the queue replays to a new view. The strategy class passed to each command must match the one
 * AuthorView declares for that method, because the command's copy is what the queue acts on.
 */
package tj.somon.somontj.presentation.listing.author

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.listing.ListingViewState

class AuthorViewState : MvpViewState<AuthorView>(), AuthorView {

    override fun initialize() {
        val command = InitializeCommand()
        // The command is queued before the view check, so a call made while no view is attached is
        // still kept for replay.
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.initialize()
        }

        viewCommands.afterApply(command)
    }

    override fun updateTitleCounter(aAdCounts: Int) {
        val command  = UpdateTitleCounterCommand(aAdCounts)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.updateTitleCounter(aAdCounts)
        }

        viewCommands.afterApply(command)
    }

    override fun showList(aAdChanges: AdChanges, aViewState: ListingViewState?, aTimeZone: String?, aAdCategory: Category?) {
        val command = ShowListCommand(aAdChanges, aViewState, aTimeZone, aAdCategory)
        // Because showList replaces its earlier queued call, replay delivers only the latest
        // AdChanges, not each one in turn.
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.showList(aAdChanges, aViewState, aTimeZone, aAdCategory)
        }

        viewCommands.afterApply(command)
    }

    override fun showLoadingProgress() {
        // Show and hide are separate commands, each re-added at the end of the queue, so their
        // last order decides replay: show then hide replays as hidden, hide then show replays as
        // shown.
        val command = ShowLoadingProgressCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.showLoadingProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun hideLoadingProgress() {
        val command = HideLoadingProgressCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.hideLoadingProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun resetScrolling() {
        val command = ResetScrollingCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.resetScrolling()
        }

        viewCommands.afterApply(command)
    }

    override fun showAdDetails(aLiteAd: LiteAd, aAuthorAds: Boolean) {
        val command = ShowAdDetailsCommand(aLiteAd, aAuthorAds)
        viewCommands.beforeApply(command)

        // With no view attached this returns before afterApply, so the one-execution command stays
        // queued and runs once when the next view attaches.
        if(hasNotView()) return

        views.forEach {
            it.showAdDetails(aLiteAd, aAuthorAds)
        }

        // For the one-execution strategy afterApply drops the command, so a view attaching later
        // does not reopen the details.
        viewCommands.afterApply(command)
    }

    /**
     * Under add-to-end-single the last requested ad id stays queued and is replayed to each newly
     * attached view.
     */
    override fun showLoginWithFavorite(aAdId: Int) {
        val command = ShowLoginWithFavoriteCommand(aAdId)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.showLoginWithFavorite(aAdId)
        }

        viewCommands.afterApply(command)
    }

    class ShowLoginWithFavoriteCommand(val aAdId: Int) :
            ViewCommand<AuthorView>("showLoginWithFavorite", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthorView) {
            mvpView.showLoginWithFavorite(aAdId)
        }
    }

    /**
     * OneExecutionStateStrategy here mirrors the annotation on showAdDetails; every other command
     * uses AddToEndSingleStrategy, the interface default.
     */
    class ShowAdDetailsCommand(val aLiteAd: LiteAd, val aAuthorAds: Boolean) :
            ViewCommand<AuthorView>("showAdDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AuthorView) {
            mvpView.showAdDetails(aLiteAd, aAuthorAds)
        }
    }

    class ResetScrollingCommand : ViewCommand<AuthorView>("resetScrolling", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthorView) {
            mvpView.resetScrolling()
        }
    }

    class HideLoadingProgressCommand :
            ViewCommand<AuthorView>("hideLoadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthorView) {
            mvpView.hideLoadingProgress()
        }
    }

    class ShowLoadingProgressCommand :
            ViewCommand<AuthorView>("showLoadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthorView) {
            mvpView.showLoadingProgress()
        }
    }

    /**
     * Stores the references passed in, and replay hands the same objects to the new view.
     */
    class ShowListCommand(
            val aAdChanges: AdChanges,
            val aViewState: ListingViewState?,
            val aTimeZone: String?,
            val aAdCategory: Category?
    ) :
            ViewCommand<AuthorView>("showList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthorView) {
            mvpView.showList(aAdChanges, aViewState, aTimeZone, aAdCategory)
        }
    }

    class UpdateTitleCounterCommand(val aAdCounts: Int) :
            ViewCommand<AuthorView>("updateTitleCounter", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthorView) {
            mvpView.updateTitleCounter(aAdCounts)
        }
    }

    class InitializeCommand : ViewCommand<AuthorView>("initialize", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthorView) {
            mvpView.initialize()
        }
    }
}
