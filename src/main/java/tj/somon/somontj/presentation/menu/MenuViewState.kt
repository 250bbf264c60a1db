/*
 * Queues each MenuView call as a command and forwards it to all attached views, so a view
 * attaching later receives the queued calls in order. Each override queues its command before
 * checking for views and returns early when none is attached. Otherwise it delivers the call and
 * runs the strategy's after-delivery step. The strategy given to each command class copies the one
 * MenuView declares, and it decides whether a command is kept, replaced or dropped after delivery.
 */
package tj.somon.somontj.presentation.menu

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import tj.somon.somontj.domain.entity.Profile

@Suppress("EXPERIMENTAL_API_USAGE")
class MenuViewState : MvpViewState<MenuView>(), MenuView {

    override fun showDebugVersion(visible: Boolean, text: String?) {
        val command = ShowDebugVersionCommand(visible, text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showDebugVersion(visible, text)
        }

        viewCommands.afterApply(command)
    }

    override fun showMyAds(visible: Boolean, active: Int, adCount: Int) {
        // Since showMyAds replaces its earlier queued call, replay shows only the latest counts:
        // after the 0/0 placeholder and a later 3/5, a new view gets just 3/5.
        val command = ShowMyAdsCommand(visible, active, adCount)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showMyAds(visible, active, adCount)
        }

        viewCommands.afterApply(command)
    }

    override fun showSettings(visible: Boolean) {
        val command = ShowSettingsCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showSettings(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun showPayments(visible: Boolean) {
        val command = ShowPaymentsCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showPayments(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun showProfile(profile: Profile) {
        // The command keeps a reference to the given Profile, so replay shows that same object.
        val command = ShowProfileCommand(profile)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showProfile(profile)
        }

        viewCommands.afterApply(command)
    }

    override fun sendLog() {
        val command = SendLogCommand()
        viewCommands.beforeApply(command)

        // With no view attached the one-execution command stays queued and runs once on the next
        // attach, so a log request made while detached is not lost.
        if (hasNotView()) return

        views.forEach {
            it.sendLog()
        }

        // For one-execution commands afterApply removes the command, so later attaches do not send
        // the log again.
        viewCommands.afterApply(command)
    }

    override fun showLoading(show: Boolean) {
        // Each call is a separate one-execution command, so a true and a false made while detached
        // both stay queued and replay in call order; the last one decides.
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showLoading(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy here mirrors MenuView's annotation on showLoading.
     */
    class ShowLoadingCommand(val show: Boolean) :
            ViewCommand<MenuView>("showLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MenuView) {
            mvpView.showLoading(show)
        }
    }

    class SendLogCommand : ViewCommand<MenuView>("sendLog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MenuView) {
            mvpView.sendLog()
        }
    }

    class ShowProfileCommand(val profile: Profile) :
            ViewCommand<MenuView>("showProfile", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MenuView) {
            mvpView.showProfile(profile)
        }
    }

    class ShowPaymentsCommand(val visible: Boolean) :
            ViewCommand<MenuView>("showPayments", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MenuView) {
            mvpView.showPayments(visible)
        }
    }

    class ShowSettingsCommand(val visible: Boolean) :
            ViewCommand<MenuView>("showSettings", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MenuView) {
            mvpView.showSettings(visible)
        }
    }

    class ShowMyAdsCommand(val visible: Boolean, val active: Int, val adCount: Int) :
            ViewCommand<MenuView>("showMyAds", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MenuView) {
            mvpView.showMyAds(visible, active, adCount)
        }
    }

    class ShowDebugVersionCommand(val visible: Boolean, val text: String?) :
            ViewCommand<MenuView>("showDebugVersion", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MenuView) {
            mvpView.showDebugVersion(visible, text)
        }
    }
}
