/*
 * Records and forwards the presenter's calls to payment screens. Each override wraps its arguments
 * in an inner ViewCommand and lets that command's strategy update the queue in viewCommands. It
 * then delivers the call to each attached view and finally lets the strategy clean up. The
 * strategy class passed to each command's constructor decides replay. One-execution commands stay
 * queued until a view has run them once, add-to-end-single commands keep only their latest call
 * for views that attach later, and skip commands are lost when no view is attached.
 */
package tj.somon.somontj.ui.payment.main

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.ui.payment.PaymentPriceItem
import tj.somon.somontj.ui.payment.PaymentTypeItem
import tj.somon.somontj.ui.payment.SkuItem
import tj.somon.somontj.ui.payment.phone.PaymentPhoneData

/**
 * Implements PaymentMainView itself, so a presenter calls this object exactly as it would call a
 * view, and the calls are queued or forwarded by the strategies below.
 */
class `PaymentMainView$$State` : MvpViewState<PaymentMainView>(), PaymentMainView {

    /**
     * showProgress uses OneExecutionStateStrategy: called while no view is attached, the command
     * waits in the queue, runs on the next view that attaches, and is then removed.
     */
    override fun showProgress(show: Boolean) {
        // The command captures the argument so the same call can be replayed later on a view that
        // is not attached now.
        val command = ShowProgressCommand(show)
        // beforeApply runs before the attached-view check so the strategy can queue the command
        // even when delivery below is skipped.
        viewCommands.beforeApply(command)

        // With no attached view the method ends here without afterApply; only what beforeApply
        // queued is left for a later view.
        if (hasNotView()) {
            return
        }

        // Attached views get the call directly rather than through the command's apply, which is
        // used when the queue is replayed.
        views.forEach {
            it.showProgress(show)
        }

        // afterApply comes only after delivery; for a one-execution command it drops the queued
        // entry so later views do not repeat it.
        viewCommands.afterApply(command)
    }

    /**
     * One-execution as well, so a navigation asked for while detached happens once, on the next
     * attach, and not again on later attaches.
     */
    override fun openPaymentScreen(advertId: Int, tariff: TariffEntity, slug: String) {
        val command = OpenPaymentScreenCommand(advertId, tariff, slug)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.openPaymentScreen(advertId, tariff, slug)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Same one-execution handling as openPaymentScreen, capturing the same three arguments.
     */
    override fun openPersonalAdvert(advertId: Int, tariff: TariffEntity, slug: String) {
        val command = OpenPersonalAdvertCommand(advertId, tariff, slug)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.openPersonalAdvert(advertId, tariff, slug)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A close requested while no view is attached still reaches the next view, exactly once.
     */
    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.closeScreen()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The text error uses SkipStrategy: it is shown only on views attached right now and is lost
     * otherwise.
     */
    override fun showError(error: String) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showError(error)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The numeric overload is wrapped in ShowError1Command; it carries the same tag, "showError",
     * and the same skip strategy as the text overload.
     */
    override fun showError(error: Int) {
        val command = ShowError1Command(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showError(error)
        }

        viewCommands.afterApply(command)
    }

    /**
     * From here on, commands use SkipStrategy unless their command class names another;
     * beforeApply and afterApply leave the queue unchanged, so a call made while detached has no
     * effect.
     */
    override fun navigateMegafon(data: PaymentPhoneData) {
        val command = NavigateMegafonCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.navigateMegafon(data)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The form string is handed to each attached view as received, without any processing here.
     */
    override fun navigateJcc(htmlForm: String) {
        val command = NavigateJccCommand(htmlForm)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.navigateJcc(htmlForm)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The pending-transaction data is passed through as one object; with no view attached it is
     * not kept anywhere in this state.
     */
    override fun navigateQPay(qpayDataKey: QPayPendingTransactionData) {
        val command = NavigateQPayCommand(qpayDataKey)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.navigateQPay(qpayDataKey)
        }

        viewCommands.afterApply(command)
    }

    override fun navigateTerminal() {
        val command = NavigateTerminalCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.navigateTerminal()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Skip strategy: if no view is attached when asked to consume, this state does not retain the
     * Purchase for a later view.
     */
    override fun consumePreviousPurchase(purchase: Purchase) {
        val command = ConsumePreviousPurchaseCommand(purchase)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.consumePreviousPurchase(purchase)
        }

        viewCommands.afterApply(command)
    }

    override fun showPreviousPurchaseInfo() {
        val command = ShowPreviousPurchaseInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showPreviousPurchaseInfo()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Delivered only to views attached now, with the same Purchase the presenter passed in.
     */
    override fun tryToConsumePurchaseError(purchase: Purchase) {
        val command = TryToConsumePurchaseErrorCommand(purchase)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.tryToConsumePurchaseError(purchase)
        }

        viewCommands.afterApply(command)
    }

    override fun showPurchaseError(purchase: Purchase) {
        val command = ShowPurchaseErrorCommand(purchase)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showPurchaseError(purchase)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Unlike showProgress, this progress flag is skipped, so a view attaching later does not learn
     * the last value from this state.
     */
    override fun showAdvertProgress(show: Boolean) {
        val command = ShowAdvertProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showAdvertProgress(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * slug and balance may be null; the command stores them as nullable and views receive them
     * exactly as given.
     */
    override fun bindWalletBlock(slug: String?, tariff: TariffEntity, balance: Double?) {
        val command = BindWalletBlockCommand(slug, tariff, balance)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.bindWalletBlock(slug, tariff, balance)
        }

        viewCommands.afterApply(command)
    }

    override fun bindBreadcrumbs(breadcrumbs: String) {
        val command = BindBreadcrumbsCommand(breadcrumbs)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.bindBreadcrumbs(breadcrumbs)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Skip strategy: a view re-created after this call does not get the visibility flag replayed.
     */
    override fun showPaymentBlock(show: Boolean) {
        val command = ShowPaymentBlockCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showPaymentBlock(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The price list is stored in the command and handed to each attached view; nothing is queued
     * for later views.
     */
    override fun bindServerPrices(serverPrices: List<PaymentPriceItem>) {
        val command = BindServerPricesCommand(serverPrices)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.bindServerPrices(serverPrices)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, so the command only records that the error must be shown on views
     * attached now.
     */
    override fun showCreateVivaPurchaseError() {
        val command = ShowCreateVivaPurchaseErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showCreateVivaPurchaseError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The error type is the only data passed; each attached view decides what to show for it.
     */
    override fun showJccVivaPurchaseError(purchaseVivaJccType: PurchaseVivaJccType) {
        val command = ShowJccVivaPurchaseErrorCommand(purchaseVivaJccType)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showJccVivaPurchaseError(purchaseVivaJccType)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The URL and transaction id travel in one call so a view always receives both together.
     */
    override fun redirectToCheckVivaPurchase(redirectUrl: String, transactionId: Int) {
        val command = RedirectToCheckVivaPurchaseCommand(redirectUrl, transactionId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.redirectToCheckVivaPurchase(redirectUrl, transactionId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Launching the billing purchase happens only on a view attached now; a call made while
     * detached does not start a purchase later.
     */
    override fun purchaseProduct(skuDetails: ProductDetails, profile: Profile) {
        val command = PurchaseProductCommand(skuDetails, profile)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.purchaseProduct(skuDetails, profile) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy: beforeApply removes any earlier queued BindSkuItemsCommand and adds
     * this one, so a view attaching later binds only the newest list.
     */
    override fun bindSkuItems(items: List<SkuItem>) {
        val command = BindSkuItemsCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.bindSkuItems(items) }
        viewCommands.afterApply(command)
    }

    override fun consumePurchase(purchase: Purchase) {
        val command = ConsumePurchaseCommand(purchase)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.consumePurchase(purchase) }
        viewCommands.afterApply(command)
    }

    /**
     * Skip strategy: clearing prices while detached does not reach a later view, so any prices
     * that view binds from the queue stay.
     */
    override fun clearPrices() {
        val command = ClearPricesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.clearPrices() }
        viewCommands.afterApply(command)
    }

    /**
     * The product id list is forwarded to each attached view to request product details; nothing
     * is queued if none is attached.
     */
    override fun requestSku(skuItems: List<String>) {
        val command = RequestSkuCommand(skuItems)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.requestSku(skuItems) }
        viewCommands.afterApply(command)
    }

    /**
     * Add-to-end-single: only the latest flag stays queued, for example show(true) then
     * show(false) leaves just false to replay.
     */
    override fun showSumLabel(show: Boolean) {
        val command = ShowSumLabelCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showSumLabel(show) }
        viewCommands.afterApply(command)
    }

    /**
     * Add-to-end-single: a later bind replaces the queued list, so a view attaching afterwards
     * gets only the last payment types.
     */
    override fun bindPaymentTypes(types: List<PaymentTypeItem>) {
        val command = BindPaymentTypesCommand(types)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.bindPaymentTypes(types) }
        viewCommands.afterApply(command)
    }

    /**
     * Tag "showProgress" with OneExecutionStateStrategy; apply replays the stored flag on a view
     * restored from the queue.
     */
    inner class ShowProgressCommand(val show: Boolean) :
        ViewCommand<PaymentMainView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.showProgress(show)
        }
    }

    /**
     * Holds all three navigation arguments so the one-execution replay opens the same screen that
     * was first requested.
     */
    inner class OpenPaymentScreenCommand(val advertId: Int, val tariff: TariffEntity, val slug: String) :
        ViewCommand<PaymentMainView>("openPaymentScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.openPaymentScreen(advertId, tariff, slug)
        }
    }

    inner class OpenPersonalAdvertCommand(val advertId: Int, val tariff: TariffEntity, val slug: String) :
        ViewCommand<PaymentMainView>("openPersonalAdvert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.openPersonalAdvert(advertId, tariff, slug)
        }
    }

    /**
     * No arguments; the one-execution strategy alone makes a pending close run once.
     */
    inner class CloseScreenCommand : ViewCommand<PaymentMainView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.closeScreen()
        }
    }

    /**
     * Both showError commands share the tag "showError" but are separate classes with different
     * argument types.
     */
    inner class ShowErrorCommand(val error: String) :
        ViewCommand<PaymentMainView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.showError(error)
        }
    }

    /**
     * Same tag and strategy as ShowErrorCommand; only the argument type differs.
     */
    inner class ShowError1Command(val error: Int) :
        ViewCommand<PaymentMainView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.showError(error)
        }
    }

    /**
     * Skip commands like this are never queued, so their apply runs only if something else replays
     * them.
     */
    inner class NavigateMegafonCommand(val data: PaymentPhoneData) :
        ViewCommand<PaymentMainView>("navigateMegafon", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.navigateMegafon(data)
        }
    }

    inner class NavigateJccCommand(val htmlForm: String) :
        ViewCommand<PaymentMainView>("navigateJcc", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.navigateJcc(htmlForm)
        }
    }

    inner class NavigateQPayCommand(val qpayDataKey: QPayPendingTransactionData) :
        ViewCommand<PaymentMainView>("navigateQPay", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.navigateQPay(qpayDataKey)
        }
    }

    inner class NavigateTerminalCommand : ViewCommand<PaymentMainView>("navigateTerminal", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.navigateTerminal()
        }
    }

    inner class ConsumePreviousPurchaseCommand(val purchase: Purchase) :
        ViewCommand<PaymentMainView>("consumePreviousPurchase", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.consumePreviousPurchase(purchase)
        }
    }

    inner class ShowPreviousPurchaseInfoCommand :
        ViewCommand<PaymentMainView>("showPreviousPurchaseInfo", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.showPreviousPurchaseInfo()
        }
    }

    inner class TryToConsumePurchaseErrorCommand(val purchase: Purchase) :
        ViewCommand<PaymentMainView>("tryToConsumePurchaseError", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.tryToConsumePurchaseError(purchase)
        }
    }

    inner class ShowPurchaseErrorCommand(val purchase: Purchase) :
        ViewCommand<PaymentMainView>("showPurchaseError", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.showPurchaseError(purchase)
        }
    }

    inner class ShowAdvertProgressCommand(val show: Boolean) :
        ViewCommand<PaymentMainView>("showAdvertProgress", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.showAdvertProgress(show)
        }
    }

    /**
     * Keeps slug and balance nullable to match the view method's signature.
     */
    inner class BindWalletBlockCommand(val slug: String?, val tariff: TariffEntity, val balance: Double?) :
        ViewCommand<PaymentMainView>("bindWalletBlock", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.bindWalletBlock(slug, tariff, balance)
        }
    }

    inner class BindBreadcrumbsCommand(val breadcrumbs: String) :
        ViewCommand<PaymentMainView>("bindBreadcrumbs", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.bindBreadcrumbs(breadcrumbs)
        }
    }

    inner class ShowPaymentBlockCommand(val show: Boolean) :
        ViewCommand<PaymentMainView>("showPaymentBlock", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.showPaymentBlock(show)
        }
    }

    inner class BindServerPricesCommand(val serverPrices: List<PaymentPriceItem>) :
        ViewCommand<PaymentMainView>("bindServerPrices", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.bindServerPrices(serverPrices)
        }
    }

    inner class ShowCreateVivaPurchaseErrorCommand :
        ViewCommand<PaymentMainView>("showCreateVivaPurchaseError", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.showCreateVivaPurchaseError()
        }
    }

    inner class ShowJccVivaPurchaseErrorCommand(val purchaseVivaJccType: PurchaseVivaJccType) :
        ViewCommand<PaymentMainView>("showJccVivaPurchaseError", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.showJccVivaPurchaseError(purchaseVivaJccType)
        }
    }

    inner class RedirectToCheckVivaPurchaseCommand(val redirectUrl: String, val transactionId: Int) :
        ViewCommand<PaymentMainView>("redirectToCheckVivaPurchase", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) {
            mvpView.redirectToCheckVivaPurchase(redirectUrl, transactionId)
        }
    }

    /**
     * Keeps the product details and profile needed to start the purchase on a view.
     */
    inner class PurchaseProductCommand(val skuDetails: ProductDetails, val profile: Profile) :
        ViewCommand<PaymentMainView>("purchaseProduct", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) { mvpView.purchaseProduct(skuDetails, profile) }
    }

    /**
     * Add-to-end-single replacement is decided per class, so only one of these stays queued at a
     * time.
     */
    inner class BindSkuItemsCommand(val items: List<SkuItem>) :
        ViewCommand<PaymentMainView>("bindSkuItems", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) { mvpView.bindSkuItems(items) }
    }

    inner class ConsumePurchaseCommand(val purchase: Purchase) :
        ViewCommand<PaymentMainView>("consumePurchase", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) { mvpView.consumePurchase(purchase) }
    }

    inner class ClearPricesCommand :
        ViewCommand<PaymentMainView>("clearPrices", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) { mvpView.clearPrices() }
    }

    inner class RequestSkuCommand(val skuItems: List<String>) :
        ViewCommand<PaymentMainView>("requestSku", SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) { mvpView.requestSku(skuItems) }
    }

    /**
     * Same single-latest rule as BindSkuItemsCommand, applied to the sum label flag.
     */
    inner class ShowSumLabelCommand(val show: Boolean) :
        ViewCommand<PaymentMainView>("showSumLabel", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) { mvpView.showSumLabel(show) }
    }

    /**
     * The last add-to-end-single command; its queued list is what a re-attached view binds for
     * payment types.
     */
    inner class BindPaymentTypesCommand(val types: List<PaymentTypeItem>) :
        ViewCommand<PaymentMainView>("bindPaymentTypes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentMainView) { mvpView.bindPaymentTypes(types) }
    }
}
