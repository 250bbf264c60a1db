/*
 * Keeps the code step's calls as commands so that a view which is detached, or attaches later,
 * still gets what it needs. Each override builds a command, lets beforeApply apply that command's
 * strategy to the queue, calls every attached view, then lets afterApply drop whatever should run
 * only once. With no view attached, the override returns before afterApply, so a stored command
 * waits for the next view. The strategy class each command hands to ViewCommand decides what
 * survives a reattach.
 */
package tj.somon.somontj.ui.payment.phone

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import tj.somon.somontj.domain.entity.TariffEntity

/**
 * Records each call of the code step as a command and passes it to the attached views; the description and the resend state are replayed to a view that attaches later.
 */
class `PaymentCodeView$$State` : MvpViewState<PaymentCodeView>(), PaymentCodeView {

    /**
     * Every override keeps this order: beforeApply runs first, so the queue holds the command
     * before any view sees it. The early return when no view is attached leaves a one-execution
     * command queued, and it runs once when a view attaches.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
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

    /**
     * Both showError overloads use the skip strategy, so beforeApply stores nothing. A message
     * sent while no view is attached is lost, and none is replayed on reattach.
     */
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
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Add-to-end-single: beforeApply removes the earlier bindDescription command and appends this
     * one. Calling it with "a" and then "b" leaves only the "b" command to replay.
     */
    override fun bindDescription(phone: String) {
        val command = BindDescriptionCommand(phone)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindDescription(phone)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The queue keeps only the latest enable state, so a reattaching view gets the button as last
     * set, not each toggle.
     */
    override fun enableSendBtn(enable: Boolean) {
        val command = EnableSendBtnCommand(enable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.enableSendBtn(enable)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Countdown ticks replace one another in the queue. A view that reattaches after ticks of 30,
     * 29 and 28 receives just 28.
     */
    override fun updateCountDownTime(seconds: Long) {
        val command = UpdateCountDownTimeCommand(seconds)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateCountDownTime(seconds)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This command has its own tag, so it does not replace the countdown command. After
     * updateCountDownTime(5) and then resendTimeComplete(), both are queued and replayed in that
     * order. A later updateCountDownTime moves its command behind resendTimeComplete.
     */
    override fun resendTimeComplete() {
        val command = ResendTimeCompleteCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.resendTimeComplete()
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-execution: the error is queued in beforeApply and removed in afterApply once the views
     * have shown it, so a view attaching later does not see it again.
     */
    override fun showFieldError(error: String) {
        val command = ShowFieldErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showFieldError(error)
        }
        viewCommands.afterApply(command)
    }

    /**
     * With no view attached, the result stays queued and runs once on the next attach, so the
     * success handling is not lost while the screen is detached.
     */
    override fun handleSuccessResult() {
        val command = HandleSuccessResultCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.handleSuccessResult()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The string given to ViewCommand is the tag that add-to-end-single matches on. The class
     * given is the strategy that beforeApply and afterApply use for this command.
     */
    inner class ShowProgressCommand(val show: Boolean) :
        ViewCommand<PaymentCodeView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentCodeView) {
            mvpView.showProgress(show)
        }
    }
    inner class CloseScreenCommand() :
        ViewCommand<PaymentCodeView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentCodeView) {
            mvpView.closeScreen()
        }
    }
    inner class OpenPaymentScreenCommand(val advertId: Int, val tariff: TariffEntity, val slug: String) :
        ViewCommand<PaymentCodeView>("openPaymentScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentCodeView) {
            mvpView.openPaymentScreen(advertId, tariff, slug)
        }
    }
    inner class OpenPersonalAdvertCommand(val advertId: Int, val tariff: TariffEntity, val slug: String) :
        ViewCommand<PaymentCodeView>("openPersonalAdvert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentCodeView) {
            mvpView.openPersonalAdvert(advertId, tariff, slug)
        }
    }
    /**
     * ShowErrorCommand and ShowError1Command share the tag showError, but with the skip strategy
     * neither is stored, so the shared tag has no effect.
     */
    inner class ShowErrorCommand(val message: Int) :
        ViewCommand<PaymentCodeView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentCodeView) {
            mvpView.showError(message)
        }
    }
    inner class ShowError1Command(val message: String) :
        ViewCommand<PaymentCodeView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentCodeView) {
            mvpView.showError(message)
        }
    }
    inner class BindDescriptionCommand(val phone: String) :
        ViewCommand<PaymentCodeView>("bindDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentCodeView) {
            mvpView.bindDescription(phone)
        }
    }
    inner class EnableSendBtnCommand(val enable: Boolean) :
        ViewCommand<PaymentCodeView>("enableSendBtn", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentCodeView) {
            mvpView.enableSendBtn(enable)
        }
    }
    inner class UpdateCountDownTimeCommand(val seconds: Long) :
        ViewCommand<PaymentCodeView>("updateCountDownTime", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentCodeView) {
            mvpView.updateCountDownTime(seconds)
        }
    }
    inner class ResendTimeCompleteCommand() :
        ViewCommand<PaymentCodeView>("resendTimeComplete", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentCodeView) {
            mvpView.resendTimeComplete()
        }
    }
    inner class ShowFieldErrorCommand(val error: String) :
        ViewCommand<PaymentCodeView>("showFieldError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentCodeView) {
            mvpView.showFieldError(error)
        }
    }
    inner class HandleSuccessResultCommand() :
        ViewCommand<PaymentCodeView>("handleSuccessResult", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentCodeView) {
            mvpView.handleSuccessResult()
        }
    }
}
