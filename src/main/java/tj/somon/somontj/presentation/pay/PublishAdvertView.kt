/*
 * The interface extends BasePaymentView, whose progress, error and navigation calls are recorded
 * in the generated state class alongside these. Under the interface-level AddToEndSingleStrategy,
 * each call replaces the earlier queued call of the same method. A reattached view therefore gets
 * only the latest value per method, replayed in the order of those latest calls. The three dialog
 * methods override this with OneExecutionStateStrategy.
 */
package tj.somon.somontj.presentation.pay

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.domain.remote.WaitingTransactionPublish
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.model.advert.PublishBlock
import tj.somon.somontj.ui.payment.BasePaymentView

/**
 * The "publish your ad" screen after posting: a premium, a top and a paid-placement block, each
 * with its advert preview, tariff and pay button, or a free / continue block. What is bound stays
 * bound on reattach; the tariff dialogs open once.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface PublishAdvertView : BasePaymentView {

    fun bindBreadcrumbs(breadcrumbs: String)

    /**
     * The flag and the list travel together, so a replay always pairs them as they were passed in
     * one call.
     */
    fun bindDiscounts(hasDiscount: Boolean, discounts: List<String>)

    /**
     * A null waitingTransaction or block is passed on as is. Premium and top take the same
     * arguments, while the regular block gets no waiting transaction.
     */
    fun bindPremiumAdvert(
        advert: MyAdvert,
        waitingTransaction: WaitingTransactionPublish?,
        city: City,
        districts: List<District>,
        isJobRubric: Boolean,
        block: PublishBlock?
    )

    fun setPremiumDefaultTariff(tariff: TariffEntity)

    fun bindPremiumPublishBtn(price: String)

    fun moneyEnoughToPremium(enough: Boolean)

    /**
     * This call is queued like the binds, so a bindPremiumAdvert call made after it is replayed
     * after it, not before.
     */
    fun hidePremiumBlock()

    fun bindTopAdvert(
        advert: MyAdvert,
        waitingTransaction: WaitingTransactionPublish?,
        city: City,
        districts: List<District>,
        isJobRubric: Boolean,
        block: PublishBlock?
    )

    fun setTopDefaultTariff(tariff: TariffEntity)

    fun bindTopPublishBtn(price: String)

    fun moneyEnoughToTop(enough: Boolean)

    fun hideTopBlock()

    fun bindRegularAdvert(
        advert: MyAdvert,
        city: City,
        districts: List<District>,
        isJobRubric: Boolean,
        block: PublishBlock?
    )

    fun setPaymentDefaultTariff(tariff: TariffEntity)

    fun bindRegularPublishBtn(price: String)

    fun moneyEnoughToPayment(enough: Boolean)

    fun hideRegularPrice()

    fun bindFreeAdvert(advert: MyAdvert, city: City, districts: List<District>, isJobRubric: Boolean)

    fun bindContinueBlock(advert: MyAdvert)

    /**
     * The command is queued until a view runs it and is then dropped, so a recreated view does not
     * open the dialog again. selected may be null.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPremiumPriceDialog(tariffs: List<TariffEntity>, selected: TariffEntity?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTopPriceDialog(tariffs: List<TariffEntity>, selected: TariffEntity?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentPriceDialog(tariffs: List<TariffEntity>, selected: TariffEntity?)
}
