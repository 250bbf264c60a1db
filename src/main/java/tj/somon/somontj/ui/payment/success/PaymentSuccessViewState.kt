/*
 * Passes the success screen's calls to the attached views as commands, and every command here uses
 * the one-execution strategy. Each override runs beforeApply, then the call on each attached view,
 * then afterApply, which removes the command. With no view attached, the override returns before
 * afterApply, so the command waits for the next view and then runs once. Nothing stays in the
 * queue after it has been applied, so a view that reattaches gets none of the bound advert,
 * breadcrumbs or period again.
 */
package tj.somon.somontj.ui.payment.success

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District

/**
 * Records each call of the payment success screen as a command and passes it to the attached views; each runs once.
 */
class `PaymentSuccessView$$State` : MvpViewState<PaymentSuccessView>(), PaymentSuccessView {

    /**
     * A progress call made while no view is attached is queued and runs once on attach, in call
     * order with the other queued commands.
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

    override fun bindBreadcrumbs(breadcrumbs: String?) {
        val command = BindBreadcrumbsCommand(breadcrumbs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindBreadcrumbs(breadcrumbs)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command holds the advert, city and districts until a view applies it. If it is queued
     * while no view is attached, they stay referenced from the queue until then.
     */
    override fun bindTopAdvert(advert: MyAdvert, city: City, districts: List<District>, isTopPayment: Boolean) {
        val command = BindTopAdvertCommand(advert, city, districts, isTopPayment)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindTopAdvert(advert, city, districts, isTopPayment)
        }
        viewCommands.afterApply(command)
    }

    override fun bindPremiumView(advert: MyAdvert, city: City, districts: List<District>) {
        val command = BindPremiumViewCommand(advert, city, districts)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindPremiumView(advert, city, districts)
        }
        viewCommands.afterApply(command)
    }

    /**
     * bindTopAdvert, bindPremiumView and bindVacancyView have distinct tags, but the one-execution
     * strategy does not replace by tag. Several calls made while no view is attached are all
     * queued and replayed in call order.
     */
    override fun bindVacancyView(advert: MyAdvert, city: City, districts: List<District>, isPremiumPayment: Boolean, isTopPayment: Boolean) {
        val command = BindVacancyViewCommand(advert, city, districts, isPremiumPayment, isTopPayment)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindVacancyView(advert, city, districts, isPremiumPayment, isTopPayment)
        }
        viewCommands.afterApply(command)
    }

    override fun showAdventBtn() {
        val command = ShowAdventBtnCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showAdventBtn()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both arguments are kept as given; postingBefore may be null and reaches the view unchanged.
     */
    override fun bindPaymentPeriod(titleRes: Int, postingBefore: String?) {
        val command = BindPaymentPeriodCommand(titleRes, postingBefore)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindPaymentPeriod(titleRes, postingBefore)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the command's tag and the second is the strategy class
     * that beforeApply and afterApply use. Every command in this class passes
     * OneExecutionStateStrategy.
     */
    inner class ShowProgressCommand(val show: Boolean) :
        ViewCommand<PaymentSuccessView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentSuccessView) {
            mvpView.showProgress(show)
        }
    }
    inner class BindBreadcrumbsCommand(val breadcrumbs: String?) :
        ViewCommand<PaymentSuccessView>("bindBreadcrumbs", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentSuccessView) {
            mvpView.bindBreadcrumbs(breadcrumbs)
        }
    }
    inner class BindTopAdvertCommand(val advert: MyAdvert, val city: City, val districts: List<District>, val isTopPayment: Boolean) :
        ViewCommand<PaymentSuccessView>("bindTopAdvert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentSuccessView) {
            mvpView.bindTopAdvert(advert, city, districts, isTopPayment)
        }
    }
    inner class BindPremiumViewCommand(val advert: MyAdvert, val city: City, val districts: List<District>) :
        ViewCommand<PaymentSuccessView>("bindPremiumView", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentSuccessView) {
            mvpView.bindPremiumView(advert, city, districts)
        }
    }
    inner class BindVacancyViewCommand(val advert: MyAdvert, val city: City, val districts: List<District>, val isPremiumPayment: Boolean, val isTopPayment: Boolean) :
        ViewCommand<PaymentSuccessView>("bindVacancyView", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentSuccessView) {
            mvpView.bindVacancyView(advert, city, districts, isPremiumPayment, isTopPayment)
        }
    }
    inner class ShowAdventBtnCommand() :
        ViewCommand<PaymentSuccessView>("showAdventBtn", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentSuccessView) {
            mvpView.showAdventBtn()
        }
    }
    /**
     * The view gets the saved titleRes and postingBefore once, after which afterApply drops the
     * command, so the period is not shown again on reattach.
     */
    inner class BindPaymentPeriodCommand(val titleRes: Int, val postingBefore: String?) :
        ViewCommand<PaymentSuccessView>("bindPaymentPeriod", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentSuccessView) {
            mvpView.bindPaymentPeriod(titleRes, postingBefore)
        }
    }
}
