/*
 * Defines the calls a payment presenter makes on its screen: opening each payment channel, binding
 * prices, wallet, breadcrumbs and payment types, and the in-app billing steps of requesting
 * products, launching a purchase, consuming it and reporting errors. Calls pass through Moxy's
 * view state, so each method's strategy decides whether a call survives while no view is attached.
 */
package tj.somon.somontj.ui.payment.main

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.ui.payment.BasePaymentView
import tj.somon.somontj.ui.payment.PaymentPriceItem
import tj.somon.somontj.ui.payment.PaymentTypeItem
import tj.somon.somontj.ui.payment.SkuItem
import tj.somon.somontj.ui.payment.phone.PaymentPhoneData

/**
 * SkipStrategy is the default here, so any method below without its own annotation reaches only
 * views attached at call time and is never replayed to a view that attaches later.
 */
@StateStrategyType(SkipStrategy::class)
interface PaymentMainView : BasePaymentView {

    fun navigateMegafon(data: PaymentPhoneData)

    fun navigateJcc(htmlForm: String)

    fun navigateQPay(qpayDataKey: QPayPendingTransactionData)

    fun navigateTerminal()

    fun consumePreviousPurchase(purchase: Purchase)

    fun showPreviousPurchaseInfo()

    fun tryToConsumePurchaseError(purchase: Purchase)

    fun showPurchaseError(purchase: Purchase)

    fun showAdvertProgress(show: Boolean)

    fun bindWalletBlock(slug: String?, tariff: TariffEntity, balance: Double?)

    fun bindBreadcrumbs(breadcrumbs: String)

    fun showPaymentBlock(show: Boolean)

    fun bindServerPrices(serverPrices: List<PaymentPriceItem>)

    fun showJccVivaPurchaseError(purchaseVivaJccType: PurchaseVivaJccType)

    fun showCreateVivaPurchaseError()

    fun redirectToCheckVivaPurchase(redirectUrl: String, transactionId: Int)

    fun purchaseProduct(skuDetails: ProductDetails, profile: Profile)

    /**
     * AddToEndSingleStrategy keeps only the latest call of this method queued, so a view that
     * attaches or is re-created receives the last bound list.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun bindSkuItems(items: List<SkuItem>)

    fun consumePurchase(purchase: Purchase)

    fun clearPrices()

    fun requestSku(skuItems: List<String>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSumLabel(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun bindPaymentTypes(types: List<PaymentTypeItem>)
}
