/*
 * Records each call made on the category screen's view and delivers it to the attached views
 * through Moxy's view-state mechanism. Each override wraps its arguments in a matching inner
 * command and passes it to viewCommands.beforeApply. It then forwards the call to every attached
 * view and finishes with afterApply. All commands use OneExecutionStateStrategy, so a command is
 * kept only until a view has received it, not replayed on every reattach. If no view is attached,
 * the method returns before afterApply, and the command stays queued for the next view that
 * attaches.
 */
package tj.somon.somontj.presentation.createadvert.category

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

import tj.somon.somontj.domain.DocsVerification
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.ui.categories.CategoryViewModel

/**
 * Implements the view interface itself, so the presenter calls it in place of a real view; views
 * and hasNotView come from MvpViewState.
 */
class `AdCategoryContract$View$$State` : MvpViewState<AdCategoryContract.View>(), AdCategoryContract.View {

    override fun showRetryBlock() {
        val command = ShowRetryBlockCommand()
        viewCommands.beforeApply(command)

        // Returning before afterApply is what keeps the command stored; if afterApply ran with no
        // view, the strategy would drop a command no view ever got.
        if (hasNotView()) return
        views.forEach { it.showRetryBlock() }

        // afterApply runs only after every attached view got the call, so the one-execution
        // strategy can remove the command and a later attach does not repeat it.
        viewCommands.afterApply(command)
    }

    override fun setupCategoryListView(categoriesModels: List<CategoryViewModel>) {
        // The command holds the same list reference, so a delayed delivery shows whatever that
        // list contains when it is applied.
        val command = SetupCategoryListViewCommand(categoriesModels)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setupCategoryListView(categoriesModels) }

        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(msg: String) {
        val command = ShowErrorDialogCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showErrorDialog(msg) }

        viewCommands.afterApply(command)
    }

    override fun showLoadingProgress(showProgress: Boolean) {
        val command = ShowLoadingProgressCommand(showProgress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showLoadingProgress(showProgress) }

        viewCommands.afterApply(command)
    }

    override fun openImeiScreen(draftItemId: Int, type: AdType, isEditMode: Boolean) {
        val command = OpenImeiScreenCommand(draftItemId, type, isEditMode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.openImeiScreen(draftItemId, type, isEditMode) }

        viewCommands.afterApply(command)
    }

    override fun openNextScreen(
        draftItemId: Int,
        type: AdType,
        category: Category,
        isEditMode: Boolean,
        isFromAllCategories: Boolean
    ) {
        val command = OpenNextScreenCommand(draftItemId, type, category, isEditMode, isFromAllCategories)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.openNextScreen(draftItemId, type, category, isEditMode, isFromAllCategories) }

        viewCommands.afterApply(command)
    }

    override fun openSubCategoryScreen(
        categoryId: Int,
        draftItemId: Int,
        type: AdType?,
        isEditMode: Boolean,
        isFromAllCategories: Boolean
    ) {
        // type is nullable here, unlike in openImeiScreen and openNextScreen, and is passed
        // through unchanged, null included.
        val command = OpenSubCategoryScreenCommand(categoryId, draftItemId, type, isEditMode, isFromAllCategories)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.openSubCategoryScreen(categoryId, draftItemId, type, isEditMode, isFromAllCategories) }

        viewCommands.afterApply(command)
    }

    override fun openVerificationDialog(response: DocsVerification) {
        val command = OpenVerificationDialogCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.openVerificationDialog(response) }

        viewCommands.afterApply(command)
    }

    /**
     * The string is the command's tag, and the strategy class decides how the queue keeps or
     * removes the command around beforeApply and afterApply.
     */
    inner class ShowRetryBlockCommand : ViewCommand<AdCategoryContract.View>(
        "showRetryBlock",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * Moxy calls apply when it delivers a queued command to a view that attaches later; it
         * repeats the original call with the stored arguments.
         */
        override fun apply(mvpView: AdCategoryContract.View) {
            mvpView.showRetryBlock()
        }
    }

    inner class SetupCategoryListViewCommand(val categoriesModels: List<CategoryViewModel>) :
        ViewCommand<AdCategoryContract.View>("setupCategoryListView", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdCategoryContract.View) {
            mvpView.setupCategoryListView(categoriesModels)
        }
    }

    inner class ShowErrorDialogCommand(val msg: String) :
        ViewCommand<AdCategoryContract.View>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdCategoryContract.View) {
            mvpView.showErrorDialog(msg)
        }
    }

    inner class ShowLoadingProgressCommand(val showProgress: Boolean) :
        ViewCommand<AdCategoryContract.View>("showLoadingProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdCategoryContract.View) {
            mvpView.showLoadingProgress(showProgress)
        }
    }

    inner class OpenImeiScreenCommand(
        val draftItemId: Int,
        val type: AdType,
        val isEditMode: Boolean
    ) : ViewCommand<AdCategoryContract.View>("openImeiScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdCategoryContract.View) {
            mvpView.openImeiScreen(draftItemId, type, isEditMode)
        }
    }

    inner class OpenNextScreenCommand(
        val draftItemId: Int,
        val type: AdType,
        val category: Category,
        val isEditMode: Boolean,
        val isFromAllCategories: Boolean
    ) : ViewCommand<AdCategoryContract.View>("openNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdCategoryContract.View) {
            mvpView.openNextScreen(draftItemId, type, category, isEditMode, isFromAllCategories)
        }
    }

    inner class OpenSubCategoryScreenCommand(
        val categoryId: Int,
        val draftItemId: Int,
        val type: AdType?,
        val isEditMode: Boolean,
        val isFromAllCategories: Boolean
    ) : ViewCommand<AdCategoryContract.View>("openSubCategoryScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdCategoryContract.View) {
            mvpView.openSubCategoryScreen(categoryId, draftItemId, type, isEditMode, isFromAllCategories)
        }
    }

    inner class OpenVerificationDialogCommand(
        val response: DocsVerification
    ) : ViewCommand<AdCategoryContract.View>("openVerificationDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdCategoryContract.View) {
            mvpView.openVerificationDialog(response)
        }
    }
}
