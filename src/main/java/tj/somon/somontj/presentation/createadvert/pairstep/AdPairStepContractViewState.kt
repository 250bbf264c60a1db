/*
 * Connects the pair-step presenter to its views. Each view method wraps its arguments in a command
 * and hands the command to the queue. It then calls the same method directly on every attached
 * view. Binding calls use AddToEndSingleStrategy, so the queue keeps only the newest command of
 * each kind. Navigation, error-check, dialog and progress calls use OneExecutionStateStrategy, so
 * they leave the queue once they have run.
 */
package tj.somon.somontj.presentation.createadvert.pairstep

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import org.json.JSONObject
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.Price

/**
 * Records each view call as a command and passes it to the attached views; the strategy of each
 * command decides what a view that attaches later gets replayed.
 */
class `AdPairStepContract$View$$State` : MvpViewState<AdPairStepContract.View>(), AdPairStepContract.View {

    /**
     * Queued with AddToEndSingleStrategy, so a second bindContent replaces the first in the queue.
     * A view that attaches later gets only the newest title, description and price.
     */
    override fun bindContent(title: String?, description: String?, price: Price) {
        val command = BindContentCommand(title, description, price)
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached. That queued copy is what a later view gets replayed.
        viewCommands.beforeApply(command)
        // With no view the method stops here and afterApply is skipped. A one-execution command
        // therefore stays in the queue until a view attaches and runs it.
        if (hasNotView()) return
        // Attached views get the call directly; the command object is kept only for the queue.
        for (view in views) {
            view.bindContent(title, description, price)
        }
        // afterApply lets the strategy act after delivery. OneExecutionStateStrategy removes the
        // command here, while AddToEndSingleStrategy leaves it queued for future views.
        viewCommands.afterApply(command)
    }

    /**
     * Only the last type bound is replayed, so a recreated view shows the blocks for the most
     * recent type.
     */
    override fun bindScreenBlockByType(adType: AdType) {
        val command = BindScreenBlockByTypeCommand(adType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindScreenBlockByType(adType)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replayed as the latest flag, so a view that attaches later shows or hides the title as it
     * was last told.
     */
    override fun bindTitleVisibility(isVisible: Boolean) {
        val command = BindTitleVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindTitleVisibility(isVisible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest limit stays queued; an earlier limit is replaced, not applied twice.
     */
    override fun bindTitleMaxLength(maxLength: Int) {
        val command = BindTitleMaxLengthCommand(maxLength)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindTitleMaxLength(maxLength)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps this list object itself, so a replay hands the view the same instance.
     */
    override fun bindPriceAttributes(attributes: List<PriceAttributeType>) {
        val command = BindPriceAttributesCommand(attributes)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindPriceAttributes(attributes)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replayed as the latest flag, so a recreated view comes back with the price field in the same
     * enabled or disabled state.
     */
    override fun disablePrice(disable: Boolean) {
        val command = DisablePriceCommand(disable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.disablePrice(disable)
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-execution. With no view attached, the navigation waits in the queue and happens when a
     * view attaches. After it runs it is dropped, so it never repeats.
     */
    override fun openCategoryScreen(rubricTypeId: Int, draftId: Int, adType: AdType, isEditMode: Boolean) {
        val command = OpenCategoryScreenCommand(rubricTypeId, draftId, adType, isEditMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openCategoryScreen(rubricTypeId, draftId, adType, isEditMode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Same one-run handling as the category screen; the suggestion list is held in the command
     * until it is delivered.
     */
    override fun openSuggestedScreen(draftId: Int, adType: AdType, suggested: List<Suggested>) {
        val command = OpenSuggestedScreenCommand(draftId, adType, suggested)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openSuggestedScreen(draftId, adType, suggested)
        }
        viewCommands.afterApply(command)
    }

    override fun openNextScreenFromAllCategories(draftId: Int, adType: AdType) {
        val command = OpenNextScreenFromAllCategoriesCommand(draftId, adType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openNextScreenFromAllCategories(draftId, adType)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The errors object travels in the command unchanged; the view decides which fields it marks.
     */
    override fun validateErrors(errors: JSONObject, adType: AdType) {
        val command = ValidateErrorsCommand(errors, adType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.validateErrors(errors, adType)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The JSON is passed on as is; the view hands it back to the presenter's handleErrors.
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
     * Navigation is one-execution, so a view that attaches after it ran does not navigate again.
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
     * One-execution, unlike the bind calls. Once delivered, the progress state is not replayed, so
     * a view recreated while loading shows no spinner until the next call.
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
     * Shown once; a view that attaches after it ran does not see the dialog again.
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
     * Takes no arguments, so its command carries no state beyond its tag and strategy.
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
     * The tag and strategy passed to ViewCommand decide how the queue treats this command. apply
     * repeats the original call on a view that is being restored.
     */
    inner class BindContentCommand(val title: String?, val description: String?, val price: Price) :
        ViewCommand<AdPairStepContract.View>("bindContent", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.bindContent(title, description, price)
        }
    }

    inner class BindScreenBlockByTypeCommand(val adType: AdType) :
        ViewCommand<AdPairStepContract.View>("bindScreenBlockByType", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.bindScreenBlockByType(adType)
        }
    }

    inner class BindTitleVisibilityCommand(val isVisible: Boolean) :
        ViewCommand<AdPairStepContract.View>("bindTitleVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.bindTitleVisibility(isVisible)
        }
    }

    inner class BindTitleMaxLengthCommand(val maxLength: Int) :
        ViewCommand<AdPairStepContract.View>("bindTitleMaxLength", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.bindTitleMaxLength(maxLength)
        }
    }

    inner class BindPriceAttributesCommand(val attributes: List<PriceAttributeType>) :
        ViewCommand<AdPairStepContract.View>("bindPriceAttributes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.bindPriceAttributes(attributes)
        }
    }

    inner class DisablePriceCommand(val disable: Boolean) :
        ViewCommand<AdPairStepContract.View>("disablePrice", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.disablePrice(disable)
        }
    }

    /**
     * The four arguments are captured at call time. A delayed run opens the screen with the values
     * the presenter passed then.
     */
    inner class OpenCategoryScreenCommand(val rubricTypeId: Int, val draftId: Int, val adType: AdType, val isEditMode: Boolean) :
        ViewCommand<AdPairStepContract.View>("openCategoryScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.openCategoryScreen(rubricTypeId, draftId, adType, isEditMode)
        }
    }

    inner class OpenSuggestedScreenCommand(val draftId: Int, val adType: AdType, val suggested: List<Suggested>) :
        ViewCommand<AdPairStepContract.View>("openSuggestedScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.openSuggestedScreen(draftId, adType, suggested)
        }
    }

    inner class OpenNextScreenFromAllCategoriesCommand(val draftId: Int, val adType: AdType) :
        ViewCommand<AdPairStepContract.View>("openNextScreenFromAllCategories", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.openNextScreenFromAllCategories(draftId, adType)
        }
    }

    inner class ValidateErrorsCommand(val errors: JSONObject, val adType: AdType) :
        ViewCommand<AdPairStepContract.View>("validateErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.validateErrors(errors, adType)
        }
    }

    inner class CheckErrorsCommand(val json: JSONObject) :
        ViewCommand<AdPairStepContract.View>("checkErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.checkErrors(json)
        }
    }

    inner class OpenNextScreenCommand(val draftId: Int, val type: AdType, val isEditMode: Boolean) :
        ViewCommand<AdPairStepContract.View>("openNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.openNextScreen(draftId, type, isEditMode)
        }
    }

    inner class ShowLoadingProgressCommand(val isLoading: Boolean) :
        ViewCommand<AdPairStepContract.View>("showLoadingProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.showLoadingProgress(isLoading)
        }
    }

    inner class ShowErrorDialogCommand(val msg: String) :
        ViewCommand<AdPairStepContract.View>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.showErrorDialog(msg)
        }
    }

    inner class ShowNoConnectionErrorCommand() :
        ViewCommand<AdPairStepContract.View>("showNoConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPairStepContract.View) {
            mvpView.showNoConnectionError()
        }
    }
}
