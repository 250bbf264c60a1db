/*
 * Moxy view state for the sub-category step: the presenter calls it as if it were the view. Every
 * command here uses OneExecutionStateStrategy, so a call made while no view is attached waits in
 * the queue, is applied once to the next view that attaches, then dropped. Eight view calls are
 * covered: the four-argument openNextScreen comes from AdSubCategoryContract.View, the other seven
 * are inherited through IBaseAdCategoryView.
 */
package tj.somon.somontj.presentation.createadvert.category.subcategory

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import org.json.JSONObject
import tj.somon.somontj.domain.DocsVerification
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.ui.categories.CategoryViewModel

/**
 * Records each view call as a command and passes it to the attached views; the strategy of each
 * command decides what a view that attaches later gets replayed.
 */
class `AdSubCategoryContract$View$$State` : MvpViewState<AdSubCategoryContract.View>(), AdSubCategoryContract.View {

    override fun setupCategoryListView(categoriesModels: List<CategoryViewModel>) {
        val command = SetupCategoryListViewCommand(categoriesModels)
        // beforeApply lets the strategy queue the command before any view sees it; with
        // OneExecutionStateStrategy it goes to the end of the queue.
        viewCommands.beforeApply(command)
        // With no view attached the method returns here and skips afterApply, so the command stays
        // queued and is replayed once when a view attaches.
        if (hasNotView()) return
        // Every attached view receives the call before afterApply runs once for all of them.
        for (view in views) {
            view.setupCategoryListView(categoriesModels)
        }
        // afterApply lets the strategy drop the command now that it ran, so a view attaching later
        // does not get it again.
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

    /**
     * Loading on and off are separate commands: if doOnSubscribe sends true and doFinally sends
     * false while detached, the queue holds both and the attaching view shows and then hides the
     * progress.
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
     * Inherited five-argument overload: carries the chosen Category, and its flags run
     * isFromAllCategories then isEditMode.
     */
    override fun openNextScreen(draftId: Int, type: AdType, category: Category, isFromAllCategories: Boolean, isEditMode: Boolean) {
        val command = OpenNextScreenCommand(draftId, type, category, isFromAllCategories, isEditMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openNextScreen(draftId, type, category, isFromAllCategories, isEditMode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Four-argument overload from AdSubCategoryContract.View; it is queued as
     * OpenNextScreen1Command, so the two overloads have distinct command classes although both use
     * the tag openNextScreen.
     */
    override fun openNextScreen(draftId: Int, adType: AdType, isEditMode: Boolean, isFromAllCategories: Boolean) {
        val command = OpenNextScreen1Command(draftId, adType, isEditMode, isFromAllCategories)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openNextScreen(draftId, adType, isEditMode, isFromAllCategories)
        }
        viewCommands.afterApply(command)
    }

    override fun openImeiScreen(draftId: Int, type: AdType, isFromAllCategories: Boolean) {
        val command = OpenImeiScreenCommand(draftId, type, isFromAllCategories)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openImeiScreen(draftId, type, isFromAllCategories)
        }
        viewCommands.afterApply(command)
    }

    /**
     * type may be null here, unlike openImeiScreen and both openNextScreen overloads.
     */
    override fun openSubCategoryScreen(draftId: Int, categoryId: Int, type: AdType?, isFromAllCategories: Boolean, isEditMode: Boolean) {
        val command = OpenSubCategoryScreenCommand(draftId, categoryId, type, isFromAllCategories, isEditMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openSubCategoryScreen(draftId, categoryId, type, isFromAllCategories, isEditMode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The DocsVerification response stays referenced by the queued command until it is applied.
     */
    override fun openVerificationDialog(response: DocsVerification) {
        val command = OpenVerificationDialogCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openVerificationDialog(response)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command class stores one call's arguments and repeats that call in apply, which Moxy
     * runs when restoring queued commands to a newly attached view.
     */
    inner class SetupCategoryListViewCommand(val categoriesModels: List<CategoryViewModel>) :
        ViewCommand<AdSubCategoryContract.View>("setupCategoryListView", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSubCategoryContract.View) {
            mvpView.setupCategoryListView(categoriesModels)
        }
    }

    /**
     * Several errors raised while detached are replayed as separate dialog calls, in the order
     * they were raised.
     */
    inner class ShowErrorDialogCommand(val msg: String) :
        ViewCommand<AdSubCategoryContract.View>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSubCategoryContract.View) {
            mvpView.showErrorDialog(msg)
        }
    }

    inner class ShowLoadingProgressCommand(val isLoading: Boolean) :
        ViewCommand<AdSubCategoryContract.View>("showLoadingProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSubCategoryContract.View) {
            mvpView.showLoadingProgress(isLoading)
        }
    }

    inner class OpenNextScreenCommand(val draftId: Int, val type: AdType, val category: Category, val isFromAllCategories: Boolean, val isEditMode: Boolean) :
        ViewCommand<AdSubCategoryContract.View>("openNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSubCategoryContract.View) {
            mvpView.openNextScreen(draftId, type, category, isFromAllCategories, isEditMode)
        }
    }

    /**
     * Replays the four-argument overload; its class name differs only by the 1, and its tag
     * matches OpenNextScreenCommand's.
     */
    inner class OpenNextScreen1Command(val draftId: Int, val adType: AdType, val isEditMode: Boolean, val isFromAllCategories: Boolean) :
        ViewCommand<AdSubCategoryContract.View>("openNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSubCategoryContract.View) {
            mvpView.openNextScreen(draftId, adType, isEditMode, isFromAllCategories)
        }
    }

    inner class OpenImeiScreenCommand(val draftId: Int, val type: AdType, val isFromAllCategories: Boolean) :
        ViewCommand<AdSubCategoryContract.View>("openImeiScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSubCategoryContract.View) {
            mvpView.openImeiScreen(draftId, type, isFromAllCategories)
        }
    }

    /**
     * Stores the nullable type as given, so a null is replayed as null.
     */
    inner class OpenSubCategoryScreenCommand(val draftId: Int, val categoryId: Int, val type: AdType?, val isFromAllCategories: Boolean, val isEditMode: Boolean) :
        ViewCommand<AdSubCategoryContract.View>("openSubCategoryScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSubCategoryContract.View) {
            mvpView.openSubCategoryScreen(draftId, categoryId, type, isFromAllCategories, isEditMode)
        }
    }

    inner class OpenVerificationDialogCommand(val response: DocsVerification) :
        ViewCommand<AdSubCategoryContract.View>("openVerificationDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdSubCategoryContract.View) {
            mvpView.openVerificationDialog(response)
        }
    }
}
