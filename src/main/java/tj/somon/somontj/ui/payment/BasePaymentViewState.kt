/*
 * Sits between the payment presenter and its views. Each method wraps its arguments in a command,
 * passes it to viewCommands so the command's strategy can keep or drop it, and calls the same
 * method on every attached view. It then reports the command as applied. When no view is attached,
 * the method returns after beforeApply, so whatever the strategy kept is all that a view attaching
 * later receives.
 */
package tj.somon.somontj.ui.payment

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import tj.somon.somontj.domain.entity.TariffEntity

/**
 * Records each payment-screen call as a command and passes it to the attached views; each runs once.
 */
class `BasePaymentView$$State` : MvpViewState<BasePaymentView>(), BasePaymentView {

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // attaches, while a skipped command is simply lost.
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.closeScreen()
        }
        viewCommands.afterApply(command)
    }

    override fun openPaymentScreen(advertId: Int, tariff: TariffEntity, slug: String) {
        // The tariff and slug travel inside the command, so a screen that is not attached still
        // opens the payment with the same values when it comes back.
        val command = OpenPaymentScreenCommand(advertId, tariff, slug)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openPaymentScreen(advertId, tariff, slug)
        }
        viewCommands.afterApply(command)
    }

    override fun openPersonalAdvert(advertId: Int, tariff: TariffEntity, slug: String) {
        val command = OpenPersonalAdvertCommand(advertId, tariff, slug)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openPersonalAdvert(advertId, tariff, slug)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(message: Int) {
        val command = ShowErrorCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(message: String) {
        // The 1 in the name only separates the String overload from the Int one; both commands
        // share the name "showError".
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps the command until it has been applied to a view and then
     * removes it, so progress changes and navigation reach a view once rather than being replayed
     * on every reattach.
     */
    inner class ShowProgressCommand(val show: Boolean) :
        ViewCommand<BasePaymentView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: BasePaymentView) {
            mvpView.showProgress(show)
        }
    }
    inner class CloseScreenCommand() :
        ViewCommand<BasePaymentView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: BasePaymentView) {
            mvpView.closeScreen()
        }
    }
    inner class OpenPaymentScreenCommand(val advertId: Int, val tariff: TariffEntity, val slug: String) :
        ViewCommand<BasePaymentView>("openPaymentScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: BasePaymentView) {
            mvpView.openPaymentScreen(advertId, tariff, slug)
        }
    }
    inner class OpenPersonalAdvertCommand(val advertId: Int, val tariff: TariffEntity, val slug: String) :
        ViewCommand<BasePaymentView>("openPersonalAdvert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: BasePaymentView) {
            mvpView.openPersonalAdvert(advertId, tariff, slug)
        }
    }
    /**
     * SkipStrategy keeps nothing. Example: an error shown while the screen is detached is never
     * seen, unlike closeScreen, which is delivered when the view returns.
     */
    inner class ShowErrorCommand(val message: Int) :
        ViewCommand<BasePaymentView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: BasePaymentView) {
            mvpView.showError(message)
        }
    }
    inner class ShowError1Command(val message: String) :
        ViewCommand<BasePaymentView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: BasePaymentView) {
            mvpView.showError(message)
        }
    }
}
