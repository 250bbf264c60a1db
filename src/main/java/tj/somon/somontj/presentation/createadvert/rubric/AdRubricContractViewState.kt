/*
 * Relays each AdRubricContract.View call from the presenter to the attached views and records it
 * as a command in viewCommands. Each override wraps its arguments in the matching inner command,
 * passes it to beforeApply, invokes the method on every attached view, then calls afterApply. With
 * no view attached, the early return skips both the loop and afterApply, so the command stays
 * queued for a view that attaches later. The strategy class given to each command decides whether
 * it is kept and replayed: bindTypes uses AddToEndStrategy, and every other command uses
 * OneExecutionStateStrategy.
 */
package tj.somon.somontj.presentation.createadvert.rubric

import com.mikepenz.fastadapter.items.AbstractItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import org.json.JSONObject
import tj.somon.somontj.model.advert.AdType

// Moxy resolves the view state class by this name
class `AdRubricContract$View$$State` : MvpViewState<AdRubricContract.View>(), AdRubricContract.View {

    /**
     * Carries no arguments, so apply only repeats the call; the string passed to the base
     * constructor is the method name the command is tagged with.
     */
    inner class ShowNoConnectionErrorCommand : ViewCommand<AdRubricContract.View>("showNoConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdRubricContract.View) {
            mvpView.showNoConnectionError()
        }
    }

    /**
     * Stores the JSONObject reference itself, so a replay hands the view the same object, with any
     * changes made to it after the original call.
     */
    inner class CheckErrorsCommand(val errorJson: JSONObject) : ViewCommand<AdRubricContract.View>("checkErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdRubricContract.View) {
            mvpView.checkErrors(errorJson)
        }
    }

    inner class ShowErrorDialogCommand(val msg: String) : ViewCommand<AdRubricContract.View>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdRubricContract.View) {
            mvpView.showErrorDialog(msg)
        }
    }

    /**
     * Captures all three navigation arguments, so a queued call reaches the view exactly as it was
     * made, for example draft 5, a REAL_ESTATE type and edit mode false.
     */
    inner class OpenNextScreenCommand(val draftItemId: Int, val type: AdType, val isEditMode: Boolean) : ViewCommand<AdRubricContract.View>("openNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdRubricContract.View) {
            mvpView.openNextScreen(draftItemId, type, isEditMode)
        }
    }

    inner class OpenAllCategoryScreenCommand(val draftItemId: Int) : ViewCommand<AdRubricContract.View>("openAllCategoryScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdRubricContract.View) {
            mvpView.openAllCategoryScreen(draftItemId)
        }
    }

    inner class ShowLoadingProgressCommand(val showProgress: Boolean) : ViewCommand<AdRubricContract.View>("showLoadingProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdRubricContract.View) {
            mvpView.showLoadingProgress(showProgress)
        }
    }

    /**
     * Under AddToEndStrategy this command is kept after it runs, so a view that attaches later
     * receives each recorded bindTypes call in order; because the fragment replaces its list on
     * each call, the newest list is the one left showing.
     */
    inner class BindTypesCommand(val items: List<AbstractItem<*, *>>) : ViewCommand<AdRubricContract.View>("bindTypes", AddToEndStrategy::class.java) {
        override fun apply(mvpView: AdRubricContract.View) {
            mvpView.bindTypes(items)
        }
    }

    override fun bindTypes(items: List<AbstractItem<*, *>>) {
        val command = BindTypesCommand(items)
        // beforeApply runs first so the command is recorded even when the return below fires.
        viewCommands.beforeApply(command)
        // Skipping afterApply here keeps a one-execution command pending until a view attaches.
        if (hasNotView()) return
        for (view in views) {
            view.bindTypes(items)
        }
        // For one-execution commands this drops the command once it has been delivered; add-to-end
        // commands stay in the queue.
        viewCommands.afterApply(command)
    }

    override fun showLoadingProgress(showProgress: Boolean) {
        val command = ShowLoadingProgressCommand(showProgress)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showLoadingProgress(showProgress)
        }
        viewCommands.afterApply(command)
    }

    override fun openAllCategoryScreen(draftItemId: Int) {
        val command = OpenAllCategoryScreenCommand(draftItemId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openAllCategoryScreen(draftItemId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Navigation goes through the same one-execution queue, so a navigation requested while no
     * view is attached runs once when a view attaches, not on every reattach.
     */
    override fun openNextScreen(draftItemId: Int, type: AdType, isEditMode: Boolean) {
        val command = OpenNextScreenCommand(draftItemId, type, isEditMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openNextScreen(draftItemId, type, isEditMode)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(msg: String) {
        val command = ShowErrorDialogCommand(msg)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorDialog(msg)
        }
        viewCommands.afterApply(command)
    }

    override fun checkErrors(errorJson: JSONObject) {
        val command = CheckErrorsCommand(errorJson)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.checkErrors(errorJson)
        }
        viewCommands.afterApply(command)
    }

    override fun showNoConnectionError() {
        val command = ShowNoConnectionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showNoConnectionError()
        }
        viewCommands.afterApply(command)
    }
}
