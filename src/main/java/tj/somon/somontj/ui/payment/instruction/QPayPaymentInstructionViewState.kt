/*
 * Records and forwards QPayPaymentInstructionView calls, so a presenter can address zero, one or
 * more attached views and a late view still gets the state. Each override wraps its arguments in a
 * ViewCommand and lets the command queue apply that command's strategy. It then returns if no view
 * is attached; otherwise it calls every attached view and lets the queue finish the strategy. When
 * a view attaches later, Moxy replays what the queue still holds. Screen-state commands keep only
 * their latest copy, navigation and progress commands are removed once run, and error messages are
 * never stored.
 */
package tj.somon.somontj.ui.payment.instruction

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

import tj.somon.somontj.domain.entity.TariffEntity

class `QPayPaymentInstructionView$$State` : MvpViewState<QPayPaymentInstructionView>(),
    QPayPaymentInstructionView {

    /**
     * Every override follows the same order. beforeApply comes first, so the queue holds the
     * command even with no view attached. afterApply runs only after the views have executed it,
     * which is what lets one-shot commands be removed.
     */
    override fun showRetryButton(show: Boolean, isPendingTransaction: Boolean) {
        val command = ShowRetryButtonCommand(show, isPendingTransaction)
        viewCommands.beforeApply(command)

        // With no view, afterApply is skipped. A one-shot command therefore stays queued and runs
        // once on the next attach, while a skipped command is simply lost.
        if (hasNotView()) return

        views.forEach { it.showRetryButton(show, isPendingTransaction) }
        viewCommands.afterApply(command)
    }

    override fun showQPayBanksToPay(viewData: QPayModel) {
        val command = ShowQPayBanksToPayCommand(viewData)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showQPayBanksToPay(viewData) }
        viewCommands.afterApply(command)
    }

    override fun showQPayPendingTransactionInfo(info: Int) {
        val command = ShowQPayPendingTransactionInfoCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showQPayPendingTransactionInfo(info) }
        viewCommands.afterApply(command)
    }

    override fun showPaymentSuccess(text: Int) {
        val command = ShowPaymentSuccessCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPaymentSuccess(text) }
        viewCommands.afterApply(command)
    }

    override fun showPaymentFailure() {
        val command = ShowPaymentFailureCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPaymentFailure() }
        viewCommands.afterApply(command)
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress(show) }
        viewCommands.afterApply(command)
    }

    override fun openPaymentScreen(advertId: Int, tariff: TariffEntity, slug: String) {
        val command = OpenPaymentScreenCommand(advertId, tariff, slug)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.openPaymentScreen(advertId, tariff, slug) }
        viewCommands.afterApply(command)
    }

    override fun openPersonalAdvert(advertId: Int, tariff: TariffEntity, slug: String) {
        val command = OpenPersonalAdvertCommand(advertId, tariff, slug)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.openPersonalAdvert(advertId, tariff, slug) }
        viewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.closeScreen() }
        viewCommands.afterApply(command)
    }

    override fun showError(error: String) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    /**
     * The Int overload of showError has its own command class so the queue can tell it apart from
     * the String one, although both carry the showError tag.
     */
    override fun showError(error: Int) {
        val command = ShowError1Command(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy never stores the command, so an error raised while no view is attached is not
     * shown later.
     */
    inner class ShowError1Command(val error: Int) : ViewCommand<QPayPaymentInstructionView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: QPayPaymentInstructionView) {
            mvpView.showError(error)
        }
    }

    inner class ShowErrorCommand(val error: String) : ViewCommand<QPayPaymentInstructionView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: QPayPaymentInstructionView) {
            mvpView.showError(error)
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command until a view has executed it once and then
     * removes it, so a recreated view does not navigate again.
     */
    inner class CloseScreenCommand : ViewCommand<QPayPaymentInstructionView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: QPayPaymentInstructionView) {
            mvpView.closeScreen()
        }
    }

    inner class OpenPersonalAdvertCommand(val advertId: Int, val tariff: TariffEntity, val slug: String) : ViewCommand<QPayPaymentInstructionView>("openPersonalAdvert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: QPayPaymentInstructionView) {
            mvpView.openPersonalAdvert(advertId, tariff, slug)
        }
    }

    inner class OpenPaymentScreenCommand(val advertId: Int, val tariff: TariffEntity, val slug: String) : ViewCommand<QPayPaymentInstructionView>("openPaymentScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: QPayPaymentInstructionView) {
            mvpView.openPaymentScreen(advertId, tariff, slug)
        }
    }

    /**
     * Progress is one-shot like navigation, so a view that attaches after this ran does not
     * receive the last progress state.
     */
    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<QPayPaymentInstructionView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: QPayPaymentInstructionView) {
            mvpView.showProgress(show)
        }
    }

    /**
     * With AddToEndSingleStrategy, queueing a new command of this kind drops the older one, so a
     * reattached view sees only the latest result.
     */
    inner class ShowPaymentFailureCommand() : ViewCommand<QPayPaymentInstructionView>("showPaymentFailure", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: QPayPaymentInstructionView) {
            mvpView.showPaymentFailure()
        }
    }

    inner class ShowPaymentSuccessCommand(val text: Int) : ViewCommand<QPayPaymentInstructionView>("showPaymentSuccess", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: QPayPaymentInstructionView) {
            mvpView.showPaymentSuccess(text)
        }
    }

    inner class ShowQPayPendingTransactionInfoCommand(val info: Int) : ViewCommand<QPayPaymentInstructionView>("showQPayPendingTransactionInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: QPayPaymentInstructionView) {
            mvpView.showQPayPendingTransactionInfo(info)
        }
    }

    inner class ShowRetryButtonCommand(val show: Boolean, val isPendingTransaction: Boolean) : ViewCommand<QPayPaymentInstructionView>("showRetryButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: QPayPaymentInstructionView) {
            mvpView.showRetryButton(show, isPendingTransaction)
        }
    }

    inner class ShowQPayBanksToPayCommand(val viewData: QPayModel) : ViewCommand<QPayPaymentInstructionView>("showQPayBanksToPay", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: QPayPaymentInstructionView) {
            mvpView.showQPayBanksToPay(viewData)
        }
    }
}
