/*
 * Queues the phone step's calls as commands and passes each to the attached views, so the
 * prefixes, the prefilled number and the description come back when a view reattaches, while
 * navigation and messages run only once. Every override keeps the same order: build the command,
 * let beforeApply apply its strategy to the queue, make the call on each attached view, then let
 * afterApply remove what should not be replayed. With no view attached, the override returns
 * before afterApply, so a one-execution command stays queued until the next view attaches.
 */
package tj.somon.somontj.ui.payment.phone

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import tj.somon.somontj.domain.entity.TariffEntity

/**
 * Records each call of the phone step as a command and passes it to the attached views; bound values are replayed to a view that attaches later.
 */
class `PaymentPhoneView$$State` : MvpViewState<PaymentPhoneView>(), PaymentPhoneView {

    /**
     * showProgress is one-execution here, so a progress change made while no view is attached
     * waits in the queue and runs once on the next attach.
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
     * Skip strategy: beforeApply stores nothing, so a server or payment error reported while the
     * screen has no view is dropped and not replayed.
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
     * Only the latest prefix list is kept. loadContent calls bindPhonesPrefix before bindPhone,
     * and both are appended in that order, so a reattaching view gets the prefixes first and then
     * the number.
     */
    override fun bindPhonesPrefix(phonesPrefix: List<String>) {
        val command = BindPhonesPrefixCommand(phonesPrefix)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindPhonesPrefix(phonesPrefix)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each bindPhone replaces the earlier one in the queue, so a view that reattaches gets the
     * last number bound, for example the login number without its prefix.
     */
    override fun bindPhone(phone: String) {
        val command = BindPhoneCommand(phone)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindPhone(phone)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The presenter calls this on every edit of the number, and only the last call is kept. After
     * typing "92" and then "921", the queue holds just the "921" description.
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
     * The command is queued, shown once and then removed by afterApply, so the invalid-number
     * message does not return when the view reattaches.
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
     * If the prefixes fail to load while no view is attached, the message waits and shows once on
     * the next attach.
     */
    override fun showPhonesPrefixNoLoadMessage() {
        val command = ShowPhonesPrefixNoLoadMessageCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showPhonesPrefixNoLoadMessage()
        }
        viewCommands.afterApply(command)
    }

    /**
     * With no view attached, the command waits and opens the code step on the next attach. Once
     * applied it is removed, so a later reattach does not open the code step a second time.
     */
    override fun openCodePhone(data: PaymentPhoneCodeData) {
        val command = OpenCodePhoneCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openCodePhone(data)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val show: Boolean) :
        ViewCommand<PaymentPhoneView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentPhoneView) {
            mvpView.showProgress(show)
        }
    }
    inner class CloseScreenCommand() :
        ViewCommand<PaymentPhoneView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentPhoneView) {
            mvpView.closeScreen()
        }
    }
    inner class OpenPaymentScreenCommand(val advertId: Int, val tariff: TariffEntity, val slug: String) :
        ViewCommand<PaymentPhoneView>("openPaymentScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentPhoneView) {
            mvpView.openPaymentScreen(advertId, tariff, slug)
        }
    }
    inner class OpenPersonalAdvertCommand(val advertId: Int, val tariff: TariffEntity, val slug: String) :
        ViewCommand<PaymentPhoneView>("openPersonalAdvert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentPhoneView) {
            mvpView.openPersonalAdvert(advertId, tariff, slug)
        }
    }
    /**
     * ShowErrorCommand and ShowError1Command share the tag showError, but with the skip strategy
     * neither is queued, so the shared tag changes nothing.
     */
    inner class ShowErrorCommand(val message: Int) :
        ViewCommand<PaymentPhoneView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentPhoneView) {
            mvpView.showError(message)
        }
    }
    inner class ShowError1Command(val message: String) :
        ViewCommand<PaymentPhoneView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentPhoneView) {
            mvpView.showError(message)
        }
    }
    /**
     * Add-to-end-single matches on this tag string when it removes an earlier command.
     * bindPhonesPrefix, bindPhone and bindDescription have distinct tags, so each keeps its own
     * latest value.
     */
    inner class BindPhonesPrefixCommand(val phonesPrefix: List<String>) :
        ViewCommand<PaymentPhoneView>("bindPhonesPrefix", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentPhoneView) {
            mvpView.bindPhonesPrefix(phonesPrefix)
        }
    }
    inner class BindPhoneCommand(val phone: String) :
        ViewCommand<PaymentPhoneView>("bindPhone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentPhoneView) {
            mvpView.bindPhone(phone)
        }
    }
    inner class BindDescriptionCommand(val phone: String) :
        ViewCommand<PaymentPhoneView>("bindDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentPhoneView) {
            mvpView.bindDescription(phone)
        }
    }
    inner class ShowFieldErrorCommand(val error: String) :
        ViewCommand<PaymentPhoneView>("showFieldError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentPhoneView) {
            mvpView.showFieldError(error)
        }
    }
    inner class ShowPhonesPrefixNoLoadMessageCommand() :
        ViewCommand<PaymentPhoneView>("showPhonesPrefixNoLoadMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentPhoneView) {
            mvpView.showPhonesPrefixNoLoadMessage()
        }
    }
    inner class OpenCodePhoneCommand(val data: PaymentPhoneCodeData) :
        ViewCommand<PaymentPhoneView>("openCodePhone", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentPhoneView) {
            mvpView.openCodePhone(data)
        }
    }
}
