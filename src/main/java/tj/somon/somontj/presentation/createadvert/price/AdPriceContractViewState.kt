/*
 * Each view method wraps its arguments in a command and passes it to viewCommands.beforeApply. It
 * then calls the same method on every attached view and finally passes the command to afterApply.
 * With no view attached it returns right after beforeApply, so the command stays queued as its
 * strategy left it and reaches the next view that attaches. AddToEndSingle commands keep only the
 * newest of their class for replay. OneExecution ones are removed in afterApply, so they run once,
 * either now or on the next attach.
 */
package tj.somon.somontj.presentation.createadvert.price

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import org.json.JSONObject
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.Price

/**
 * Records each view call as a command and passes it to the attached views; the strategy of each
 * command decides what a view that attaches later gets replayed.
 */
class `AdPriceContract$View$$State` : MvpViewState<AdPriceContract.View>(), AdPriceContract.View {

    /**
     * The currency dialog is one-off: a view that attaches later gets it only if no view was
     * attached when it was called.
     */
    override fun showChooseCurrenciesDialog(currencies: Array<String>) {
        val command = ShowChooseCurrenciesDialogCommand(currencies)
        viewCommands.beforeApply(command)
        // Returning before afterApply leaves a one-off command in the queue, so it is not lost
        // while the screen is detached.
        if (hasNotView()) return
        for (view in views) {
            view.showChooseCurrenciesDialog(currencies)
        }
        // For OneExecution commands this removes the command, so a view that attaches later does
        // not see it again.
        viewCommands.afterApply(command)
    }

    /**
     * Replaced on each call, so a recreated view gets back only the latest currency label and
     * enabled flag.
     */
    override fun bindCurrencies(currencyName: String?, enable: Boolean) {
        val command = BindCurrenciesCommand(currencyName, enable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindCurrencies(currencyName, enable)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The title and the hint below are kept for replay, so a recreated view shows the same texts.
     */
    override fun bindScreenTitle(title: Int) {
        val command = BindScreenTitleCommand(title)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindScreenTitle(title)
        }
        viewCommands.afterApply(command)
    }

    override fun bindHint(hint: Int) {
        val command = BindHintCommand(hint)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindHint(hint)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest price is kept, so replay shows the last bound value, not every one bound
     * before.
     */
    override fun bindPrice(price: Price) {
        val command = BindPriceCommand(price)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindPrice(price)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replay runs the view's handling again, which in AdPriceFragment also clears the field when
     * disable is true.
     */
    override fun disablePrice(disable: Boolean) {
        val command = DisablePriceCommand(disable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.disablePrice(disable)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The latest attribute list is replayed to a new view together with the listener setup the
     * view does on bind.
     */
    override fun bindPriceAttributes(attributes: List<PriceAttributeType>) {
        val command = BindPriceAttributesCommand(attributes)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.bindPriceAttributes(attributes)
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-off, so a view attaching again after the move does not navigate a second time.
     */
    override fun afterGeoData(draftId: Int, type: AdType?) {
        val command = AfterGeoDataCommand(draftId, type)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.afterGeoData(draftId, type)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A JSON of server errors is handled once; a reattached view does not check it again.
     */
    override fun checkErrors(json: JSONObject) {
        val command = CheckErrorsCommand(json)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.checkErrors(json)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Navigation runs once, like afterGeoData.
     */
    override fun openNextScreen(draftId: Int, type: AdType, isEditMode: Boolean) {
        val command = OpenNextScreenCommand(draftId, type, isEditMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openNextScreen(draftId, type, isEditMode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-off as well: a view recreated after delivery is not told the loading state again.
     */
    override fun showLoadingProgress(isLoading: Boolean) {
        val command = ShowLoadingProgressCommand(isLoading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showLoadingProgress(isLoading)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The error dialog and the connection error below show once and are not replayed.
     */
    override fun showErrorDialog(msg: String) {
        val command = ShowErrorDialogCommand(msg)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorDialog(msg)
        }
        viewCommands.afterApply(command)
    }

    override fun showNoConnectionError() {
        val command = ShowNoConnectionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showNoConnectionError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The first argument is the command's tag; the strategy class decides how the queue stores the
     * command.
     */
    inner class ShowChooseCurrenciesDialogCommand(val currencies: Array<String>) :
        ViewCommand<AdPriceContract.View>("showChooseCurrenciesDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.showChooseCurrenciesDialog(currencies)
        }
    }

    /**
     * AddToEndSingle: a new BindCurrenciesCommand replaces any earlier one in the queue.
     */
    inner class BindCurrenciesCommand(val currencyName: String?, val enable: Boolean) :
        ViewCommand<AdPriceContract.View>("bindCurrencies", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.bindCurrencies(currencyName, enable)
        }
    }

    /**
     * The screen title's string resource id is kept as is, for replay.
     */
    inner class BindScreenTitleCommand(val title: Int) :
        ViewCommand<AdPriceContract.View>("bindScreenTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.bindScreenTitle(title)
        }
    }

    /**
     * Holds the hint's string resource id, as the view method takes it.
     */
    inner class BindHintCommand(val hint: Int) :
        ViewCommand<AdPriceContract.View>("bindHint", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.bindHint(hint)
        }
    }

    /**
     * Keeps the same Price object the presenter passed, and hands it to each view on replay.
     */
    inner class BindPriceCommand(val price: Price) :
        ViewCommand<AdPriceContract.View>("bindPrice", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.bindPrice(price)
        }
    }

    /**
     * Replaced by the next call, so only the last disable flag is replayed.
     */
    inner class DisablePriceCommand(val disable: Boolean) :
        ViewCommand<AdPriceContract.View>("disablePrice", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.disablePrice(disable)
        }
    }

    /**
     * Holds the presenter's list as given and applies it to each view on replay.
     */
    inner class BindPriceAttributesCommand(val attributes: List<PriceAttributeType>) :
        ViewCommand<AdPriceContract.View>("bindPriceAttributes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.bindPriceAttributes(attributes)
        }
    }

    /**
     * type may be null; AdPriceFragment then does nothing with it.
     */
    inner class AfterGeoDataCommand(val draftId: Int, val type: AdType?) :
        ViewCommand<AdPriceContract.View>("afterGeoData", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.afterGeoData(draftId, type)
        }
    }

    /**
     * Queued until a view applies it once, then dropped.
     */
    inner class CheckErrorsCommand(val json: JSONObject) :
        ViewCommand<AdPriceContract.View>("checkErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.checkErrors(json)
        }
    }

    /**
     * Carries isEditMode so the view can choose between returning to the finish screen and going
     * on.
     */
    inner class OpenNextScreenCommand(val draftId: Int, val type: AdType, val isEditMode: Boolean) :
        ViewCommand<AdPriceContract.View>("openNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.openNextScreen(draftId, type, isEditMode)
        }
    }

    /**
     * Both true and false use the same one-off strategy.
     */
    inner class ShowLoadingProgressCommand(val isLoading: Boolean) :
        ViewCommand<AdPriceContract.View>("showLoadingProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.showLoadingProgress(isLoading)
        }
    }

    /**
     * The message text is stored ready to show, so replay needs no resources.
     */
    inner class ShowErrorDialogCommand(val msg: String) :
        ViewCommand<AdPriceContract.View>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.showErrorDialog(msg)
        }
    }

    /**
     * Takes no arguments; each call queues a new instance.
     */
    inner class ShowNoConnectionErrorCommand() :
        ViewCommand<AdPriceContract.View>("showNoConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdPriceContract.View) {
            mvpView.showNoConnectionError()
        }
    }
}
