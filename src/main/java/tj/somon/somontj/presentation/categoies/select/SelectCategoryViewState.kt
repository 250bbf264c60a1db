/*
 * Stands between a presenter and any number of attached SelectCategoryView instances, recording
 * each call as a command before forwarding it. Every method wraps its arguments in a matching
 * inner command, hands it to viewCommands.beforeApply, calls the same method on each attached
 * view, then calls afterApply. The strategy named by each command decides what the queue keeps:
 * AddToEndSingleStrategy keeps only the newest command of that kind, and OneExecutionStateStrategy
 * drops a command once it has run. When no view is attached, the call is only queued and is
 * applied to a view that attaches later.
 */
package tj.somon.somontj.presentation.categoies.select

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import tj.somon.somontj.domain.DocsVerification
import tj.somon.somontj.ui.categories.CategoryViewModel

class `SelectCategoryView$$State` : MvpViewState<SelectCategoryView>(),
    SelectCategoryView {

    override fun showList(aList: List<CategoryViewModel>) {
        val command = ShowListCommand(aList)
        viewCommands.beforeApply(command)

        // With no view attached, this returns before afterApply, so the command stays queued for
        // the next view to attach; a one-shot command therefore waits rather than being lost.
        if (hasNotView()) return

        for (view in views) {
            view.showList(aList)
        }

        // afterApply lets the strategy react now that the command has run; for
        // OneExecutionStateStrategy commands it removes them so they are not replayed.
        viewCommands.afterApply(command)
    }

    override fun showEmpty() {

        val command = ShowEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showEmpty()
        }

        viewCommands.afterApply(command)
    }

    override fun onSelectCategory(selectedCategory: Int) {

        val command = OnSelectCategoryCommand(selectedCategory)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onSelectCategory(selectedCategory)
        }

        viewCommands.afterApply(command)
    }

    override fun showLoading(show: Boolean) {

        // For example, showLoading(true) followed by showLoading(false) leaves only the false
        // command queued, so a reattached view does not get stuck showing the loader.
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showLoading(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showRetry() {

        val command = ShowRetryCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showRetry()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(message: String) {

        val command = ShowErrorCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showVerificationDialog(response: DocsVerification) {

        val command = ShowVerificationDialogCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showVerificationDialog(response)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The strategy class given here controls how the queue treats this command; it matches the
     * AddToEndSingleStrategy default declared on SelectCategoryView.
     */
    inner class ShowListCommand(val aList: List<CategoryViewModel>) : ViewCommand<SelectCategoryView>(
        "showList",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(mvpView: SelectCategoryView) {
            mvpView.showList(aList)
        }
    }

    inner class ShowEmptyCommand : ViewCommand<SelectCategoryView>(
        "showEmpty",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(mvpView: SelectCategoryView) {
            mvpView.showEmpty()
        }
    }

    inner class OnSelectCategoryCommand(val selectedCategory: Int) : ViewCommand<SelectCategoryView>(
        "onSelectCategory",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(mvpView: SelectCategoryView) {
            mvpView.onSelectCategory(selectedCategory)
        }
    }

    inner class ShowLoadingCommand(val show: Boolean) : ViewCommand<SelectCategoryView>(
        "showLoading",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(mvpView: SelectCategoryView) {
            mvpView.showLoading(show)
        }
    }

    /**
     * This command is marked OneExecutionStateStrategy, matching the interface, so it is removed
     * once it reaches a view.
     */
    inner class ShowRetryCommand : ViewCommand<SelectCategoryView>(
        "showRetry",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: SelectCategoryView) {
            mvpView.showRetry()
        }
    }

    inner class ShowErrorCommand(val message: String) : ViewCommand<SelectCategoryView>(
        "showError",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: SelectCategoryView) {
            mvpView.showError(message)
        }
    }

    inner class ShowVerificationDialogCommand(val response: DocsVerification) : ViewCommand<SelectCategoryView>(
        "showVerificationDialog",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: SelectCategoryView) {
            mvpView.showVerificationDialog(response)
        }
    }

}
