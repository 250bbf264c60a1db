/*
 * Every PublishAdvertView call, including the BasePaymentView ones, is wrapped in a ViewCommand
 * that carries its arguments and its Moxy strategy. viewCommands.beforeApply lets that strategy
 * edit the shared queue, the call then goes to each view in views, and afterApply lets the
 * strategy clean up. When no view is attached the method returns before afterApply, so queued
 * commands wait for the next attach, when Moxy replays the queue. Binds, tariffs, prices, money
 * flags and hides keep one latest command each. Navigation, progress and dialogs run once, and
 * errors are never queued.
 */
package tj.somon.somontj.presentation.pay

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.domain.remote.WaitingTransactionPublish
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.model.advert.PublishBlock

/**
 * Records each call of the publish screen as a command and passes it to the attached views; the bound blocks are replayed to a view that attaches later, the tariff dialogs run once.
 */
class `PublishAdvertView$$State` : MvpViewState<PublishAdvertView>(), PublishAdvertView {

    /**
     * One-execution. With no view attached, showProgress(true) followed by showProgress(false)
     * both stay queued, and both run in that order on the next attach before being removed.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        // Leaving here skips afterApply, which is what keeps a one-execution command in the queue
        // until a view has run it.
        if (hasNotView()) return
        // views may hold more than one view, and each gets the same arguments.
        for (view in views) {
            view.showProgress(show)
        }
        // For one-execution commands this removes the command just delivered. For
        // add-to-end-single and skip commands it changes nothing.
        viewCommands.afterApply(command)
    }

    /**
     * Closing is one-execution too: if requested while detached, it runs once on the next view
     * that attaches.
     */
    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.closeScreen()
        }
        viewCommands.afterApply(command)
    }

    /**
     * advertId, tariff and slug are held in the command, so a navigation requested while detached
     * still runs with them on reattach.
     */
    override fun openPaymentScreen(advertId: Int, tariff: TariffEntity, slug: String) {
        val command = OpenPaymentScreenCommand(advertId, tariff, slug)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openPaymentScreen(advertId, tariff, slug)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Queued like openPaymentScreen. Both can wait in the queue together and run in the order they
     * were called.
     */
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
     * Skip strategy: beforeApply does not queue the command, so an error raised while no view is
     * attached is lost.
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

    /**
     * The String overload gets its own command class but shares the "showError" tag and the skip
     * behavior.
     */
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
     * Example: bindBreadcrumbs("A") then bindBreadcrumbs("B") while detached leaves only the "B"
     * command in the queue.
     */
    override fun bindBreadcrumbs(breadcrumbs: String) {
        val command = BindBreadcrumbsCommand(breadcrumbs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindBreadcrumbs(breadcrumbs)
        }
        viewCommands.afterApply(command)
    }

    /**
     * An empty discounts list is recorded and replayed like any other value.
     */
    override fun bindDiscounts(hasDiscount: Boolean, discounts: List<String>) {
        val command = BindDiscountsCommand(hasDiscount, discounts)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindDiscounts(hasDiscount, discounts)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A second premium bind drops the first queued one. The newest arguments, nulls included, are
     * what a reattached view receives.
     */
    override fun bindPremiumAdvert(advert: MyAdvert, waitingTransaction: WaitingTransactionPublish?, city: City, districts: List<District>, isJobRubric: Boolean, block: PublishBlock?) {
        val command = BindPremiumAdvertCommand(advert, waitingTransaction, city, districts, isJobRubric, block)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindPremiumAdvert(advert, waitingTransaction, city, districts, isJobRubric, block)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This is queued separately from bindPremiumAdvert. A tariff set after the bind replays after
     * it, and setting it again moves it to the end.
     */
    override fun setPremiumDefaultTariff(tariff: TariffEntity) {
        val command = SetPremiumDefaultTariffCommand(tariff)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setPremiumDefaultTariff(tariff)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The price arrives already as text, and the queue keeps only the newest string.
     */
    override fun bindPremiumPublishBtn(price: String) {
        val command = BindPremiumPublishBtnCommand(price)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindPremiumPublishBtn(price)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: moneyEnoughToPremium(false) then moneyEnoughToPremium(true) while detached replays
     * only true.
     */
    override fun moneyEnoughToPremium(enough: Boolean) {
        val command = MoneyEnoughToPremiumCommand(enough)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.moneyEnoughToPremium(enough)
        }
        viewCommands.afterApply(command)
    }

    /**
     * It takes no arguments but still stays queued, so a recreated view receives hidePremiumBlock
     * again.
     */
    override fun hidePremiumBlock() {
        val command = HidePremiumBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hidePremiumBlock()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The top commands are separate classes from the premium ones, so a premium call and a top
     * call never replace each other in the queue.
     */
    override fun bindTopAdvert(advert: MyAdvert, waitingTransaction: WaitingTransactionPublish?, city: City, districts: List<District>, isJobRubric: Boolean, block: PublishBlock?) {
        val command = BindTopAdvertCommand(advert, waitingTransaction, city, districts, isJobRubric, block)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindTopAdvert(advert, waitingTransaction, city, districts, isJobRubric, block)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This replaces only an earlier queued top tariff, never the premium or payment one.
     */
    override fun setTopDefaultTariff(tariff: TariffEntity) {
        val command = SetTopDefaultTariffCommand(tariff)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setTopDefaultTariff(tariff)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replay order among the top commands follows the order of their latest calls, not the order
     * they are declared in.
     */
    override fun bindTopPublishBtn(price: String) {
        val command = BindTopPublishBtnCommand(price)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindTopPublishBtn(price)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The boolean is fixed at call time, so a later balance change needs a new call to reach a
     * reattached view.
     */
    override fun moneyEnoughToTop(enough: Boolean) {
        val command = MoneyEnoughToTopCommand(enough)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.moneyEnoughToTop(enough)
        }
        viewCommands.afterApply(command)
    }

    /**
     * hideTopBlock followed by a fresh bindTopAdvert replays as hide, then bind, since the new
     * bind is appended after the hide.
     */
    override fun hideTopBlock() {
        val command = HideTopBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideTopBlock()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike premium and top, this takes no waiting transaction. block may be null and is replayed
     * as null.
     */
    override fun bindRegularAdvert(advert: MyAdvert, city: City, districts: List<District>, isJobRubric: Boolean, block: PublishBlock?) {
        val command = BindRegularAdvertCommand(advert, city, districts, isJobRubric, block)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindRegularAdvert(advert, city, districts, isJobRubric, block)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Its queued copy is replaced only by another setPaymentDefaultTariff call.
     */
    override fun setPaymentDefaultTariff(tariff: TariffEntity) {
        val command = SetPaymentDefaultTariffCommand(tariff)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setPaymentDefaultTariff(tariff)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This uses the same single-latest queueing as the other publish buttons, in its own command
     * class.
     */
    override fun bindRegularPublishBtn(price: String) {
        val command = BindRegularPublishBtnCommand(price)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindRegularPublishBtn(price)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: a call with true made while a view is attached reaches that view at once and also
     * stays queued for every later attach.
     */
    override fun moneyEnoughToPayment(enough: Boolean) {
        val command = MoneyEnoughToPaymentCommand(enough)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.moneyEnoughToPayment(enough)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This hides only the regular price. The regular group has no hide-block command of its own
     * here.
     */
    override fun hideRegularPrice() {
        val command = HideRegularPriceCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideRegularPrice()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Its command is independent of bindRegularAdvert, so both can sit in the queue and both are
     * replayed.
     */
    override fun bindFreeAdvert(advert: MyAdvert, city: City, districts: List<District>, isJobRubric: Boolean) {
        val command = BindFreeAdvertCommand(advert, city, districts, isJobRubric)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindFreeAdvert(advert, city, districts, isJobRubric)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the advert is recorded, and the latest call wins on replay.
     */
    override fun bindContinueBlock(advert: MyAdvert) {
        val command = BindContinueBlockCommand(advert)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindContinueBlock(advert)
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-execution. Two calls while detached both stay queued, so the next view runs the dialog
     * twice, in call order.
     */
    override fun showPremiumPriceDialog(tariffs: List<TariffEntity>, selected: TariffEntity?) {
        val command = ShowPremiumPriceDialogCommand(tariffs, selected)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showPremiumPriceDialog(tariffs, selected)
        }
        viewCommands.afterApply(command)
    }

    /**
     * tariffs is kept as the same list object, so a replay sees its contents as they are at replay
     * time.
     */
    override fun showTopPriceDialog(tariffs: List<TariffEntity>, selected: TariffEntity?) {
        val command = ShowTopPriceDialogCommand(tariffs, selected)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showTopPriceDialog(tariffs, selected)
        }
        viewCommands.afterApply(command)
    }

    /**
     * selected may be null and is passed on unchanged. Once a view has run the command it is
     * removed, so a later attach does not reopen the dialog.
     */
    override fun showPaymentPriceDialog(tariffs: List<TariffEntity>, selected: TariffEntity?) {
        val command = ShowPaymentPriceDialogCommand(tariffs, selected)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showPaymentPriceDialog(tariffs, selected)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command's name string is its tag, and its strategy class decides how beforeApply and
     * afterApply treat it. apply replays the stored arguments onto one view.
     */
    inner class ShowProgressCommand(val show: Boolean) :
        ViewCommand<PublishAdvertView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.showProgress(show)
        }
    }
    /**
     * The command carries no data. Two queued close requests still count as two commands, and both
     * run.
     */
    inner class CloseScreenCommand() :
        ViewCommand<PublishAdvertView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.closeScreen()
        }
    }
    /**
     * It holds all three navigation arguments, so a replay matches the original call exactly.
     */
    inner class OpenPaymentScreenCommand(val advertId: Int, val tariff: TariffEntity, val slug: String) :
        ViewCommand<PublishAdvertView>("openPaymentScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.openPaymentScreen(advertId, tariff, slug)
        }
    }
    /**
     * This is a separate class from OpenPaymentScreenCommand, so the two queue independently.
     */
    inner class OpenPersonalAdvertCommand(val advertId: Int, val tariff: TariffEntity, val slug: String) :
        ViewCommand<PublishAdvertView>("openPersonalAdvert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.openPersonalAdvert(advertId, tariff, slug)
        }
    }
    /**
     * Skip strategy: the command never enters the queue, so it is never replayed.
     */
    inner class ShowErrorCommand(val message: Int) :
        ViewCommand<PublishAdvertView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.showError(message)
        }
    }
    /**
     * The 1 only separates this class from the Int overload's class, and the tag is the same.
     */
    inner class ShowError1Command(val message: String) :
        ViewCommand<PublishAdvertView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.showError(message)
        }
    }
    /**
     * Add-to-end-single: the command stays queued after delivery and is replayed to every later
     * attach.
     */
    inner class BindBreadcrumbsCommand(val breadcrumbs: String) :
        ViewCommand<PublishAdvertView>("bindBreadcrumbs", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.bindBreadcrumbs(breadcrumbs)
        }
    }
    /**
     * discounts is stored as given, and an empty list is replayed as empty.
     */
    inner class BindDiscountsCommand(val hasDiscount: Boolean, val discounts: List<String>) :
        ViewCommand<PublishAdvertView>("bindDiscounts", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.bindDiscounts(hasDiscount, discounts)
        }
    }
    /**
     * The six fields mirror bindPremiumAdvert's parameters, and the two nullable ones stay
     * nullable.
     */
    inner class BindPremiumAdvertCommand(val advert: MyAdvert, val waitingTransaction: WaitingTransactionPublish?, val city: City, val districts: List<District>, val isJobRubric: Boolean, val block: PublishBlock?) :
        ViewCommand<PublishAdvertView>("bindPremiumAdvert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.bindPremiumAdvert(advert, waitingTransaction, city, districts, isJobRubric, block)
        }
    }
    /**
     * It replaces only an earlier SetPremiumDefaultTariffCommand.
     */
    inner class SetPremiumDefaultTariffCommand(val tariff: TariffEntity) :
        ViewCommand<PublishAdvertView>("setPremiumDefaultTariff", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.setPremiumDefaultTariff(tariff)
        }
    }
    /**
     * The price text is replayed verbatim.
     */
    inner class BindPremiumPublishBtnCommand(val price: String) :
        ViewCommand<PublishAdvertView>("bindPremiumPublishBtn", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.bindPremiumPublishBtn(price)
        }
    }
    /**
     * It replays the stored flag, not the current balance.
     */
    inner class MoneyEnoughToPremiumCommand(val enough: Boolean) :
        ViewCommand<PublishAdvertView>("moneyEnoughToPremium", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.moneyEnoughToPremium(enough)
        }
    }
    /**
     * It has no fields, so its place in the queue is all the state it holds.
     */
    inner class HidePremiumBlockCommand() :
        ViewCommand<PublishAdvertView>("hidePremiumBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.hidePremiumBlock()
        }
    }
    /**
     * It has the same shape as the premium command but is a different class, so each keeps its own
     * slot in the queue.
     */
    inner class BindTopAdvertCommand(val advert: MyAdvert, val waitingTransaction: WaitingTransactionPublish?, val city: City, val districts: List<District>, val isJobRubric: Boolean, val block: PublishBlock?) :
        ViewCommand<PublishAdvertView>("bindTopAdvert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.bindTopAdvert(advert, waitingTransaction, city, districts, isJobRubric, block)
        }
    }
    /**
     * It replaces only an earlier SetTopDefaultTariffCommand.
     */
    inner class SetTopDefaultTariffCommand(val tariff: TariffEntity) :
        ViewCommand<PublishAdvertView>("setTopDefaultTariff", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.setTopDefaultTariff(tariff)
        }
    }
    /**
     * Only the newest top price string survives in the queue.
     */
    inner class BindTopPublishBtnCommand(val price: String) :
        ViewCommand<PublishAdvertView>("bindTopPublishBtn", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.bindTopPublishBtn(price)
        }
    }
    /**
     * A false flag is kept and replayed just like true.
     */
    inner class MoneyEnoughToTopCommand(val enough: Boolean) :
        ViewCommand<PublishAdvertView>("moneyEnoughToTop", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.moneyEnoughToTop(enough)
        }
    }
    /**
     * It is replayed in its queue position relative to the top binds.
     */
    inner class HideTopBlockCommand() :
        ViewCommand<PublishAdvertView>("hideTopBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.hideTopBlock()
        }
    }
    /**
     * It has five fields and no waiting transaction.
     */
    inner class BindRegularAdvertCommand(val advert: MyAdvert, val city: City, val districts: List<District>, val isJobRubric: Boolean, val block: PublishBlock?) :
        ViewCommand<PublishAdvertView>("bindRegularAdvert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.bindRegularAdvert(advert, city, districts, isJobRubric, block)
        }
    }
    /**
     * It replaces only an earlier SetPaymentDefaultTariffCommand.
     */
    inner class SetPaymentDefaultTariffCommand(val tariff: TariffEntity) :
        ViewCommand<PublishAdvertView>("setPaymentDefaultTariff", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.setPaymentDefaultTariff(tariff)
        }
    }
    /**
     * Only the newest regular price string survives in the queue.
     */
    inner class BindRegularPublishBtnCommand(val price: String) :
        ViewCommand<PublishAdvertView>("bindRegularPublishBtn", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.bindRegularPublishBtn(price)
        }
    }
    /**
     * It replays the flag as it was when the command was made.
     */
    inner class MoneyEnoughToPaymentCommand(val enough: Boolean) :
        ViewCommand<PublishAdvertView>("moneyEnoughToPayment", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.moneyEnoughToPayment(enough)
        }
    }
    /**
     * It has no fields, yet it stays queued like the other hides.
     */
    inner class HideRegularPriceCommand() :
        ViewCommand<PublishAdvertView>("hideRegularPrice", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.hideRegularPrice()
        }
    }
    /**
     * It has four fields and no block.
     */
    inner class BindFreeAdvertCommand(val advert: MyAdvert, val city: City, val districts: List<District>, val isJobRubric: Boolean) :
        ViewCommand<PublishAdvertView>("bindFreeAdvert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.bindFreeAdvert(advert, city, districts, isJobRubric)
        }
    }
    /**
     * Only the advert is stored.
     */
    inner class BindContinueBlockCommand(val advert: MyAdvert) :
        ViewCommand<PublishAdvertView>("bindContinueBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.bindContinueBlock(advert)
        }
    }
    /**
     * One-execution: afterApply removes it once a view has run it.
     */
    inner class ShowPremiumPriceDialogCommand(val tariffs: List<TariffEntity>, val selected: TariffEntity?) :
        ViewCommand<PublishAdvertView>("showPremiumPriceDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.showPremiumPriceDialog(tariffs, selected)
        }
    }
    /**
     * It holds the list and the selected tariff together, so the dialog gets the same pair it was
     * called with.
     */
    inner class ShowTopPriceDialogCommand(val tariffs: List<TariffEntity>, val selected: TariffEntity?) :
        ViewCommand<PublishAdvertView>("showTopPriceDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.showTopPriceDialog(tariffs, selected)
        }
    }
    /**
     * Like the other two dialog commands, it is dropped after its first run on a view.
     */
    inner class ShowPaymentPriceDialogCommand(val tariffs: List<TariffEntity>, val selected: TariffEntity?) :
        ViewCommand<PublishAdvertView>("showPaymentPriceDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublishAdvertView) {
            mvpView.showPaymentPriceDialog(tariffs, selected)
        }
    }
}
