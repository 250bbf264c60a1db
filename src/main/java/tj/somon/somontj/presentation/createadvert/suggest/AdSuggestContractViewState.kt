/*
 * This is the Moxy view state for the suggestion step. Each call becomes a command that passes
 * through the queue's beforeApply, runs on every attached view, then passes through afterApply.
 * When no view is attached, the call stops after beforeApply. The suggested list is the only
 * AddToEndSingle command here, so a recreated view gets the newest list back. Navigation, error,
 * progress and dialog commands are OneExecution and reach the views once.
 */
package tj.somon.somontj.presentation.createadvert.suggest

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import org.json.JSONObject
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.SuggestedAdItem

/**
 * Records each view call as a command and passes it to the attached views; the strategy of each
 * command decides what a view that attaches later gets replayed.
 */
class `AdSuggestContract$View$$State` : MvpViewState<AdSuggestContract.View>(), AdSuggestContract.View {

    /**
     * Each new list replaces the one kept, so replay never shows an older list.
     */
    override fun retrievedSuggestedCategories(items: List<SuggestedAdItem>) {
        val command = RetrievedSuggestedCategoriesCommand(items)
        viewCommands.beforeApply(command)
        // The command is already queued here, so a list sent while detached still reaches the next
        // view.
        if (hasNotView()) return
        for (view in views) {
            view.retrievedSuggestedCategories(items)
        }
        // AddToEndSingle does nothing here, so the list stays queued for replay.
        viewCommands.afterApply(command)
    }

    /**
     * One-off: a view that attaches later does not open the category screen a second time.
     */
    override fun openCategoryScreen(rubricTypeId: Int, draftId: Int, type: AdType) {
        val command = OpenCategoryScreenCommand(rubricTypeId, draftId, type)
        viewCommands.beforeApply(command)
        // With no view, the command stays queued until one attaches, then runs once.
        if (hasNotView()) return
        for (view in views) {
            view.openCategoryScreen(rubricTypeId, draftId, type)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Same one-off handling as the category screen, for a chosen category id.
     */
    override fun openSubCategoryScreen(categoryId: Int, draftId: Int, type: AdType) {
        val command = OpenSubCategoryScreenCommand(categoryId, draftId, type)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openSubCategoryScreen(categoryId, draftId, type)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Server errors are checked once and are not replayed to a reattached view.
     */
    override fun checkErrors(json: JSONObject) {
        val command = CheckErrorsCommand(json)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.checkErrors(json)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The move to the next step is delivered once.
     */
    override fun openNextScreen(draftId: Int, type: AdType, isEditMode: Boolean) {
        val command = OpenNextScreenCommand(draftId, type, isEditMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openNextScreen(draftId, type, isEditMode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Progress is one-off, so a recreated view gets no loading flag from the queue once it was
     * delivered.
     */
    override fun showLoadingProgress(isLoading: Boolean) {
        val command = ShowLoadingProgressCommand(isLoading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showLoadingProgress(isLoading)
        }
        viewCommands.afterApply(command)
    }

    /**
     * An error dialog shows once, either now or on the next attach.
     */
    override fun showErrorDialog(msg: String) {
        val command = ShowErrorDialogCommand(msg)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorDialog(msg)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Like the error dialog, shown once and then dropped.
     */
    override fun showNoConnectionError() {
        val command = ShowNoConnectionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showNoConnectionError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The first argument is the command's tag; the strategy class decides how the queue stores the
     * command.
     */
    inner class RetrievedSuggestedCategoriesCommand(val items: List<SuggestedAdItem>) :
        ViewCommand<AdSuggestContract.View>("retrievedSuggestedCategories", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdSuggestContract.View) {
            mvpView.retrievedSuggestedCategories(items)
        }
    }

    /**
     * Carries the rubric type id together with the draft id and type, for the view to navigate.
     */
    inner class OpenCategoryScreenCommand(val rubricTypeId: Int, val draftId: Int, val type: AdType) :
        ViewCommand<AdSuggestContract.View>("openCategoryScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSuggestContract.View) {
            mvpView.openCategoryScreen(rubricTypeId, draftId, type)
        }
    }

    /**
     * Carries the chosen category id, the draft id and the type, for the view to navigate.
     */
    inner class OpenSubCategoryScreenCommand(val categoryId: Int, val draftId: Int, val type: AdType) :
        ViewCommand<AdSuggestContract.View>("openSubCategoryScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSuggestContract.View) {
            mvpView.openSubCategoryScreen(categoryId, draftId, type)
        }
    }

    /**
     * Removed after it runs, so a JSON is handled once.
     */
    inner class CheckErrorsCommand(val json: JSONObject) :
        ViewCommand<AdSuggestContract.View>("checkErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSuggestContract.View) {
            mvpView.checkErrors(json)
        }
    }

    /**
     * isEditMode is passed so the view can pick its next screen.
     */
    inner class OpenNextScreenCommand(val draftId: Int, val type: AdType, val isEditMode: Boolean) :
        ViewCommand<AdSuggestContract.View>("openNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSuggestContract.View) {
            mvpView.openNextScreen(draftId, type, isEditMode)
        }
    }

    /**
     * Both true and false are one-off commands.
     */
    inner class ShowLoadingProgressCommand(val isLoading: Boolean) :
        ViewCommand<AdSuggestContract.View>("showLoadingProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSuggestContract.View) {
            mvpView.showLoadingProgress(isLoading)
        }
    }

    /**
     * The message text is kept ready to show.
     */
    inner class ShowErrorDialogCommand(val msg: String) :
        ViewCommand<AdSuggestContract.View>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSuggestContract.View) {
            mvpView.showErrorDialog(msg)
        }
    }

    /**
     * Takes no arguments; each call queues a new instance.
     */
    inner class ShowNoConnectionErrorCommand() :
        ViewCommand<AdSuggestContract.View>("showNoConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSuggestContract.View) {
            mvpView.showNoConnectionError()
        }
    }
}
