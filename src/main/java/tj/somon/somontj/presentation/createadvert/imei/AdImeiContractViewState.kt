/*
 * Moxy view state for the IMEI step. Every method builds a command, lets the queue record it,
 * calls each attached view, and then marks the command as applied. bindImei uses
 * AddToEndSingleStrategy, so only the latest IMEI is kept for replay. The other five commands use
 * OneExecutionStateStrategy and are delivered once. A call made while no view is attached stays
 * queued and skips afterApply.
 */
package tj.somon.somontj.presentation.createadvert.imei

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import org.json.JSONObject
import tj.somon.somontj.model.advert.AdType

/**
 * Records each view call as a command and passes it to the attached views; the strategy of each
 * command decides what a view that attaches later gets replayed.
 */
class `AdImeiContract$View$$State` : MvpViewState<AdImeiContract.View>(), AdImeiContract.View {

    override fun bindImei(imei: String?) {
        val command = BindImeiCommand(imei)
        // beforeApply runs before the view check. A call made while detached is therefore still
        // recorded and reaches the next view that attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindImei(imei)
        }
        // Runs only after an actual delivery. For one-execution commands this is where they leave
        // the queue, so they are not replayed.
        viewCommands.afterApply(command)
    }

    override fun checkErrors(json: JSONObject) {
        // The error JSON is held inside the command, so a queued check is delivered with the same
        // object later.
        val command = CheckErrorsCommand(json)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.checkErrors(json)
        }
        viewCommands.afterApply(command)
    }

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
     * Loading state is one-execution: a view that reattaches in the middle of a request does not
     * get this call replayed.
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

    override fun showErrorDialog(msg: String) {
        val command = ShowErrorDialogCommand(msg)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorDialog(msg)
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

    inner class BindImeiCommand(val imei: String?) :
        ViewCommand<AdImeiContract.View>("bindImei", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdImeiContract.View) {
            mvpView.bindImei(imei)
        }
    }

    inner class CheckErrorsCommand(val json: JSONObject) :
        ViewCommand<AdImeiContract.View>("checkErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdImeiContract.View) {
            mvpView.checkErrors(json)
        }
    }

    inner class OpenNextScreenCommand(val draftId: Int, val type: AdType, val isEditMode: Boolean) :
        ViewCommand<AdImeiContract.View>("openNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdImeiContract.View) {
            mvpView.openNextScreen(draftId, type, isEditMode)
        }
    }

    inner class ShowLoadingProgressCommand(val isLoading: Boolean) :
        ViewCommand<AdImeiContract.View>("showLoadingProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdImeiContract.View) {
            mvpView.showLoadingProgress(isLoading)
        }
    }

    inner class ShowErrorDialogCommand(val msg: String) :
        ViewCommand<AdImeiContract.View>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdImeiContract.View) {
            mvpView.showErrorDialog(msg)
        }
    }

    inner class ShowNoConnectionErrorCommand() :
        ViewCommand<AdImeiContract.View>("showNoConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdImeiContract.View) {
            mvpView.showNoConnectionError()
        }
    }
}
