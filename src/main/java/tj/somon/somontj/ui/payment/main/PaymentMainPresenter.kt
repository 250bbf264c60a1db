/*
 * Drives the payment main screen. It offers payment methods from the API settings, loads the price
 * list each method needs, and starts, verifies or polls purchases through PaymentInteractor,
 * sending results to PaymentMainView. parseArgument fills tariff, slug and advertId before
 * onViewCreated binds the current method and loads the advert. constructPaymentType picks a
 * method, and onPaymentTypeChanged rebinds prices on every change. In-app prices wait for
 * onPaymentHelperIsInitialized, and constructProductItems turns ProductDetails into list items.
 * selectedType, the cached item lists and both stored disposables are shared across these paths,
 * while topUpAmount and profile feed the analytics events.
 */
package tj.somon.somontj.ui.payment.main

import android.os.Bundle

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.mikepenz.fastadapter.IItem

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.Pair

import moxy.InjectViewState

import retrofit2.HttpException

import timber.log.Timber

import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.PaymentPrice
import tj.somon.somontj.model.data.server.response.CurrencyParams
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.retrofit.request.PurchasePost
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.payment.BasePaymentPresenter
import tj.somon.somontj.ui.payment.PaymentPriceItem
import tj.somon.somontj.ui.payment.PaymentTypeItem
import tj.somon.somontj.ui.payment.SkuItem
import tj.somon.somontj.ui.payment.phone.PaymentPhoneData
import tj.somon.somontj.utils.AppSettings

@InjectViewState
class PaymentMainPresenter @Inject constructor(
    private val categoryInteractor: CategoryInteractor,
    private val advertInteractor: AdvertInteractor,
    private val settingsInteractor: SettingsInteractor,
    paymentInteractor: PaymentInteractor,
    profileInteractor: ProfileInteractor,
    currencyInteractor: CurrencyInteractor,
    schedulers: SchedulersProvider,
    eventTracker: EventTracker,
) : BasePaymentPresenter<PaymentMainView>(
    profileInteractor, currencyInteractor, paymentInteractor, schedulers, eventTracker
) {

    /**
     * Last price clicked for Megafon, or the tariff's price. It decides which server price is
     * preselected.
     */
    private var serverPrice: PaymentPrice? = null
    /**
     * Set by onPaymentHelperIsInitialized; until then loadSku does nothing.
     */
    private var isPaymentHelperInitialized = false
    /**
     * Stays NONE until settings or a view action pick a method. While it is NONE, the first
     * offered type becomes the default.
     */
    private var selectedType: RemotePaymentType = RemotePaymentType.NONE
    /**
     * Kept so that binding Megafon or the terminal can cancel a pending SKU load.
     */
    private var skuDisposable: Disposable? = null
    /**
     * Holds the latest server price load. Every bind except Megafon disposes it first, so a late
     * result cannot land in the wrong list.
     */
    private var pricePaymentDisposable: Disposable? = null
    /**
     * Last clicked payment type. Once set, isSelectableType preselects it instead of the first
     * entry.
     */
    private var paymentTypeItem: PaymentTypeItem? = null
    /**
     * Last chosen store product. Once set, constructProductItems preselects the item with the same
     * productId.
     */
    private var productDetail: ProductDetails? = null
    /**
     * Currency settings for the GOOGLE_IAP code, handed to every in-app SkuItem.
     */
    private var currencyParam: CurrencyParams? = null
    private var profile: Profile? = null

    /**
     * SKU ids from the backend, kept so requestSku can send them again.
     */
    private var sku: List<String> = ArrayList()
    /**
     * Per-method item caches. The Viva and JCC lists are filled once from server prices and
     * reused, the QPay list is rebuilt on every bind, and skuItems holds the in-app products.
     */
    private var skuQpayItems: MutableList<SkuItem> = ArrayList()
    private var skuVivaItems: MutableList<SkuItem> = ArrayList()
    private var skuJccItems: MutableList<SkuItem> = ArrayList()
    private var skuItems: MutableList<SkuItem> = ArrayList()
    private var advert: AdItem? = null

    /**
     * Amount label sent with the TopUpSuccess and TopUpError events; each purchase entry point
     * overwrites it.
     */
    private var topUpAmount: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The profile is needed for in-app purchases, the ban state and analytics ids. It loads
        // only for a logged-in user, so otherwise profile stays null.
        if (AppSettings.isLogged()) {
            profileInteractor.loadProfile()
                .observeOn(schedulers.ui())
                .subscribeBy(onError = { Timber.e(it) }, onSuccess = { profile = it })
                .connect()
        }
    }

    private fun loadSku() {
        Timber.d("Purchase start loadSku $isPaymentHelperInitialized")
        // Billing must be ready first; onPaymentHelperIsInitialized re-enters this path through
        // bindMarketPrices.
        if (!isPaymentHelperInitialized) return
        // Currencies load first, only to keep the GOOGLE_IAP entry if present, and then the SKU
        // ids are fetched. Progress turns on here and, on success, stays on until
        // constructProductItems hides it.
        skuDisposable = currencyInteractor.currency()
            .doOnSuccess { list -> list
                .firstOrNull { c -> c.code == "GOOGLE_IAP" }
                ?.let { currencyParam = it }
            }.observeOn(schedulers.io())
            .flatMap { paymentInteractor.sku() }
            .doOnSubscribe { viewState.showProgress(true) }
            .subscribeOn(schedulers.ui())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    ErrorHandling.handleWarningException(it)
                    viewState.showError(R.string.payment_error)
                    viewState.showProgress(false)
                },
                onSuccess = {
                    sku = it
                    viewState.requestSku(sku)
                })
            .also { it.connect() }
    }

    /** Verifies the purchase on the backend */
    fun consumePurchase(purchase: Purchase, showErrorModal: Boolean = false) {
        // The backend receives every SKU of the purchase, joined by comma and space, together with
        // the purchase token.
        paymentInteractor
            .verifyPurchase(PurchasePost(
                purchase.skus.joinToString(),
                purchase.purchaseToken
            ))
            .doOnSubscribe { viewState.showProgress(true) }
            .subscribeOn(schedulers.ui())
            .subscribeBy(
                onError = { throwable: Throwable ->
                    viewState.showProgress(false)
                    ErrorHandling.handleHttpError(throwable)
                    eventTracker.logEvent(Event.TopupFail, AnalyticsType.DEFAULT)
                    if (throwable is HttpException &&
                        throwable.code() == BAD_REQUEST_EXCEPTION_CODE
                    ) {
                        // HTTP 400 takes its own view path with the purchase; every other failure,
                        // including network errors, goes to showPurchaseError.
                        viewState.tryToConsumePurchaseError(purchase)
                    } else {
                        viewState.showPurchaseError(purchase)
                    }
                },
                onSuccess = {
                    if (showErrorModal) {
                        // On success, progress is hidden only when showErrorModal is true;
                        // otherwise it is left as it was.
                        viewState.showProgress(false)
                    }
                }
            )
            .also { it.connect() }
    }

    fun requestSku() {
        viewState.requestSku(sku)
    }

    fun constructProductItems(list: List<ProductDetails>?) {
        Timber.d("construct Sku Items with size = " + list?.size)
        // Items are sorted by price in micros, so the cheapest product lands at index 0 and is
        // preselected when no product was chosen before. A product without one-time offer details
        // sorts first. New items are appended to skuItems, and the work runs on the computation
        // scheduler.
        Single.fromCallable {
            list?.sortedBy { it.oneTimePurchaseOfferDetails?.priceAmountMicros }
                ?.forEachIndexed { i, skuDetail: ProductDetails ->
                val isBanned = profile?.isBanned ?: false
                // A banned user sees the products disabled; with no profile loaded, the items stay
                // enabled.
                skuItems.add(SkuItem().apply {
                    withSetSelected(isSelectableSku(i, skuDetail))
                    withSkuDetail(skuDetail)
                    withCurrencyParam(currencyParam)
                    withEnabled(!isBanned)
                })
            }
        }
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.ui())
        .subscribe {
            // The list binds only if in-app is still selected, since the user may have switched
            // while it was built. Progress is hidden either way.
            if (selectedType == RemotePaymentType.IN_APP) {
                viewState.bindSkuItems(skuItems)
            }
            viewState.showProgress(false)
        }
        .connect()
    }

    fun constructPaymentType() {
        settingsInteractor.apiSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setting ->
                val list: MutableList<PaymentTypeItem> = ArrayList()
                // Android-specific options take precedence over the general list. With neither,
                // only in-app is offered, and it is preselected.
                when {
                    setting.paymentOptionsAndroid != null -> {
                        parsePaymentTypes(setting.paymentOptionsAndroid!!.toMutableList(), list)
                    }
                    setting.paymentOptions != null -> {
                        parsePaymentTypes(setting.paymentOptions!!.toMutableList(), list)
                    }
                    else -> {
                        if (selectedType == RemotePaymentType.NONE) {
                            selectedType = RemotePaymentType.findOf(RemotePaymentType.IN_APP.remotePaymentType)
                        }
                        list.add(PaymentTypeItem()
                            .withPaymentType(RemotePaymentType.IN_APP)
                            .withSetSelected(true))
                    }
                }
                viewState.bindPaymentTypes(list)
                // Rebinds prices for whatever method is now selected, so loading the settings
                // alone fills the price area.
                onPaymentTypeChanged(selectedType)
            }, { throwable: Throwable -> Timber.e(throwable) })
            .connect()
    }

    private fun parsePaymentTypes(
        paymentTypes: MutableList<String>,
        list: MutableList<PaymentTypeItem>
    ) {
        // The first configured type becomes the selection only while nothing is selected. The list
        // must be non-empty, because index 0 is read without a check.
        if (selectedType === RemotePaymentType.NONE) {
            selectedType = RemotePaymentType.findOf(paymentTypes[0])
        }
        // Types that resolve to NONE are left out, but the index still counts them. If the first
        // entry resolves to NONE and nothing was clicked before, no item is preselected, since
        // index 0 belongs to the dropped entry.
        paymentTypes.forEachIndexed { i: Int, type: String ->
            val paymentType = RemotePaymentType.findOf(type)
            if (paymentType.isNotNone()) {
                list.add(PaymentTypeItem()
                    .withPaymentType(paymentType)
                    .withSetSelected(isSelectableType(i, paymentType)))
            }
        }
    }

    /**
     * The first entry wins until the user clicks a type; after that, the clicked type is matched
     * by identity.
     */
    private fun isSelectableType(i: Int, paymentType: RemotePaymentType): Boolean {
        return if (paymentTypeItem == null) i == 0 else {
            paymentTypeItem!!.type === paymentType
        }
    }

    private fun isSelectableSku(i: Int, skuDetail: ProductDetails): Boolean {
        return if (productDetail == null) i == 0 else {
            productDetail!!.productId == skuDetail.productId
        }
    }

    /**
     * A previously chosen price is matched by its sum, not by its position.
     */
    private fun isSelectablePrice(i: Int, price: PaymentPrice): Boolean {
        return if (serverPrice == null) i == 0 else {
            serverPrice!!.sum == price.sum
        }
    }

    fun onTerminalClicked(paymentTypeItem: PaymentTypeItem) {
        topUpAmount = "-2"
        this.paymentTypeItem = paymentTypeItem
        viewState.navigateTerminal()
    }

    /**
     * With a tariff, the QPay screen buys that service using the tariff's toPay and full price
     * truncated to Int, plus the slug and advert. Without a tariff it is a plain top-up: amount
     * "50" gives QPayPendingTransactionData(50), with isBuyService false and the other fields at
     * their defaults. The amount must parse as an integer.
     */
    fun onQPayClicked(amount: String) {
        topUpAmount = amount
        val tariff = tariff
        if (tariff != null) {
            viewState.navigateQPay(
                QPayPendingTransactionData(
                    tariff.toPay.toInt(),
                    true,
                    slug,
                    advertId,
                    tariff.id,
                    tariff.priceBigDecimal.toInt()
                )
            )
        } else {
            viewState.navigateQPay(QPayPendingTransactionData(amount.toInt()))
        }
    }

    fun onVivaClickedCreatePurchase(amount: String) {
        topUpAmount = amount
        // A tariff's toPay takes precedence; the typed amount is parsed only when there is no
        // tariff.
        val sum = paymentInteractor
            .createVivaPurchase(tariff?.toPay ?: amount.toDouble())
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
        // A false success flag is a refusal with its own error message. Request failures go to
        // handleError instead.
        sum.subscribeBy(
                onSuccess = { success ->
                    if (success.success) {
                        viewState.redirectToCheckVivaPurchase(success.redirectUrl, success.transactionId)
                    } else {
                        viewState.showCreateVivaPurchaseError()
                    }
                },
                onError = { error ->
                    Timber.e(error)
                    error.handleError()
                }
            )
            .connect()
    }

    /**
     * Single Viva check. Progress is hidden on failure only; on success, purchaseSuccessful logs
     * the event and closes the screen.
     */
    fun onVivaCheckPurchase(transactionId: Int) {
        val check = paymentInteractor.checkVivaPurchase(transactionId)
            .doOnSubscribe { viewState.showProgress(true) }
        check
            .subscribeBy(
                onSuccess = {
                    if (it) {
                        purchaseSuccessful()
                    } else {
                        // Logs TopUpError with the current topUpAmount before the error is shown.
                        purchaseError()
                        viewState.showProgress(false)
                        viewState.showJccVivaPurchaseError(PurchaseVivaJccType.VIVA)
                    }
                },
                onError = {
                    viewState.showProgress(false)
                    purchaseError()
                    Timber.e(it)
                    it.handleError()
                },
            )
            .connect()
    }

    fun onJccClicked(amount: String) {
        topUpAmount = amount
        // An empty amount falls back to 1. The amount is parsed even when a tariff is present, so
        // a non-numeric amount throws NumberFormatException before the tariff's toPay is used.
        val value = amount.ifEmpty { "1" }.toDouble()
        paymentInteractor.createJccPurchase(tariff?.toPay ?: value)
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribeBy(
                onSuccess = { viewState.navigateJcc(it) },
                onError = { error ->
                    Timber.e(error)
                    error.handleError()
                }
            )
            .connect()
    }

    /**
     * Checks the JCC purchase once. True closes the screen with a success event; false logs an
     * error event and shows the JCC error.
     */
    fun onJccPurchaseCheck() {
        paymentInteractor.checkJccPurchase()
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribeBy(
                onSuccess = { purchaseSuccess ->
                    if (purchaseSuccess) {
                        purchaseSuccessful()
                    } else {
                        purchaseError()
                        viewState.showJccVivaPurchaseError(PurchaseVivaJccType.JCC)
                    }
                },
                onError = { error ->
                    purchaseError()
                    Timber.e(error)
                    error.handleError()
                }
            )
            .connect()
    }


    /**
     * Polls the Viva check until it reports success or about 30 seconds pass, then runs one more
     * onVivaCheckPurchase from doFinally. delay holds each result, errors included, for 3 seconds,
     * and repeat resubscribes after each answer. retryUntil resubscribes after errors until the
     * 30000 ms deadline, and takeUntil passes the matching item and then completes. At most about
     * ten polls fit in the window, and each false answer logs a TopUpError event.
     */
    fun checkVivaPurchaseRepeat(transactionId: Int) {
        val startTime = Date().time
        paymentInteractor.checkVivaPurchaseRepeat(transactionId)
            .delay(3, TimeUnit.SECONDS, true)
            .repeat()
            .retryUntil { Date().time > startTime + 30000 }
            .takeUntil { it || Date().time > startTime + 30000 }
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { onVivaCheckPurchase(transactionId) }
            .subscribeBy(
                onError = {
                    viewState.showProgress(false)
                    purchaseError()
                    Timber.e(it)
                    it.handleError()
                },
                onNext = {
                    if (it) {
                        purchaseSuccessful()
                    } else {
                        purchaseError()
                    }
                },
            )
            .connect()
    }

    /**
     * Same polling as the Viva version: checks 3 seconds apart, stop on success or after 30
     * seconds, then a final onJccPurchaseCheck. onError leaves progress on; the final check's
     * doFinally hides it.
     */
    fun checkJccPurchaseRepeat() {
        val startTime = Date().time
        paymentInteractor.checkJccPurchaseRepeat()
            .delay(3, TimeUnit.SECONDS, true)
            .repeat()
            .retryUntil { Date().time > startTime + 30000 }
            .takeUntil { it || Date().time > startTime + 30000 }
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { onJccPurchaseCheck() }
            .subscribeBy(
                onError = {
                    purchaseError()
                    Timber.e(it)
                    it.handleError()
                },
                onNext = {
                    if (it) {
                        purchaseSuccessful()
                    } else {
                        purchaseError()
                    }
                },
            )
            .connect()
    }

    fun onMegafonTypeClicked(serverPrice: PaymentPrice?, paymentTypeItem: PaymentTypeItem) {
        var exchangeSum = ""
        topUpAmount = serverPrice?.sumLabel ?: ""
        this.serverPrice = serverPrice
        this.paymentTypeItem = paymentTypeItem
        // With a tariff, the tariff's price replaces the clicked one. topUpAmount still holds the
        // clicked label, or is empty when no price was passed.
        if (isHaveTopUpAmount()) {
            tariff?.also {
                this.serverPrice = PaymentPrice(it.toPay, it.toPayStr)
            }
        }
        val price = this.serverPrice
        // Nothing navigates when there is neither a clicked price nor a tariff.
        if (price != null) {
            val exchangeLabel = price.exchangeLabel
            if (exchangeLabel != null && exchangeLabel.isNotEmpty()) {
                // The exchange label is appended in brackets with no space, so sum label 100 and
                // exchange label 9 give "100(9)".
                exchangeSum = "(" + price.exchangeLabel + ")"
            }
            viewState.navigateMegafon(
                PaymentPhoneData(
                    advertId,
                    price.sumLabel + exchangeSum,
                    price.sum,
                    tariff,
                    slug
                )
            )
        }
    }

    fun onInAppTypeClicked(productDetail: ProductDetails?, paymentTypeItem: PaymentTypeItem) {
        topUpAmount = productDetail?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
        Timber.d("Purchase onInAppTypeClicked with sku $productDetail")
        eventTracker.logEvent(Event.TopupRequest, AnalyticsType.DEFAULT)
        this.paymentTypeItem = paymentTypeItem
        this.productDetail = productDetail
        // The purchase starts only when a product is given and the profile has loaded. Otherwise
        // the click just records state and logs the TopupRequest event.
        productDetail?.let { product -> Single.just(product)
                .observeOn(schedulers.ui())
                .subscribe {
                    profile?.let { profile ->
                    (viewState as PaymentMainView)
                        .purchaseProduct(productDetail, profile)
                    }
                }
        }
    }

    fun onPaymentTypeChanged(type: RemotePaymentType) {
        selectedType = type
        // Prices are cleared before each bind so the previous method's list never stays on screen;
        // unrecognised types are only logged.
        viewState.clearPrices()
        when (type) {
            RemotePaymentType.Q_PAY -> bindQPayPrices()
            RemotePaymentType.VIVA -> bindVivaJccPrices(skuVivaItems)
            RemotePaymentType.JCC -> bindVivaJccPrices(skuJccItems)
            RemotePaymentType.IN_APP -> bindMarketPrices()
            RemotePaymentType.MEGAFON -> bindServerPrices()
            RemotePaymentType.TERMINAL -> bindTerminal()
            else -> Timber.d("$type is ignored")
        }
    }

    /**
     * Both pending loads are cancelled so their results cannot bind while the terminal is shown.
     */
    private fun bindTerminal() {
        skuDisposable?.dispose()
        pricePaymentDisposable?.dispose()
        viewState.showSumLabel(false)
        viewState.showProgress(false)
    }

    private fun bindServerPrices() {
        skuDisposable?.dispose()
        // With a tariff there is a single fixed price, so neither a list nor a sum label is shown.
        viewState.showSumLabel(!isHaveTopUpAmount())
        if (isHaveTopUpAmount()) {
            viewState.clearPrices()
        } else {
            loadServerPrices { list: List<PaymentPrice> ->
                mapServerPrices(list) }
        }
    }

    /**
     * True when a tariff came in the arguments; prices then come from the tariff rather than from
     * a list.
     */
    private fun isHaveTopUpAmount() = tariff != null

    private fun mapServerPrices(list: List<PaymentPrice>) {
        val items = ArrayList<PaymentPriceItem>()
        list.forEachIndexed { i, price ->
            items.add(PaymentPriceItem(price).withSetSelected(isSelectablePrice(i, price)))
        }
        (viewState as PaymentMainView).bindServerPrices(items)
    }

    /**
     * The disposable is stored so a later method switch can cancel this load. Progress shows for
     * the whole run.
     */
    private fun loadServerPrices(function: (List<PaymentPrice>) -> Unit) {
        pricePaymentDisposable = paymentInteractor.paymentServerPrices()
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribeBy(
                onSuccess = function,
                onError = {
                    Timber.e(it)
                    it.handleError()
                })
            .also { it.connect() }
    }

    private fun bindQPayPrices() {
        viewState.showProgress(false)
        Timber.d("Purchase bindQPayPrices")
        pricePaymentDisposable?.dispose()
        if (tariff != null) {
            viewState.showSumLabel(false)
            return
        }
        viewState.showSumLabel(true)
        skuQpayItems.clear()
        // The two resource arrays are read in parallel: the text at index i is shown and the value
        // at index i is paid. The value array must therefore be at least as long as the text
        // array.
        val amounts = Application.getInstance().resources.getStringArray(R.array.qpay_prices_text)
        val amountValues: Array<String> = Application.getInstance().resources.getStringArray(R.array.qpay_prices_value)
        amounts.forEachIndexed { index, value ->
            skuQpayItems.add(SkuItem().apply {
                // QPay always preselects the first amount; earlier choices are not remembered
                // here.
                withSetSelected(isSelectableSku(index))
                withAmountText(value)
                withAmountValue(amountValues[index])
            })
        }
        (viewState as PaymentMainView).bindSkuItems(skuQpayItems)
    }

    /**
     * The list passed in is the Viva or JCC cache, and inside this method it shadows the in-app
     * skuItems field. It is filled once from server prices. If the load is cancelled first, the
     * cache stays empty and the next selection loads it again.
     */
    private fun bindVivaJccPrices(skuItems: MutableList<SkuItem>) {
        viewState.showProgress(false)
        Timber.d("Purchase bindVivaPrices")
        pricePaymentDisposable?.dispose()
        if (tariff != null) {
            viewState.showSumLabel(false)
            return
        }
        viewState.showSumLabel(true)
        if (skuItems.isEmpty()) {
            loadServerPrices { prices: List<PaymentPrice> ->
                prices.forEachIndexed { index, pr ->
                    skuItems.add(SkuItem().apply {
                        withSetSelected(isSelectableSku(index))
                        withAmountText(pr.sumLabel ?: "")
                        withAmountValue(pr.sum.toString())
                    })
                }
                (viewState as PaymentMainView).bindSkuItems(skuItems)
            }
        } else {
            (viewState as PaymentMainView).bindSkuItems(skuItems)
        }
    }

    private fun isSelectableSku(i: Int) = i == 0

    private fun bindMarketPrices() {
        Timber.d("Purchase bindMarketPrices")
        pricePaymentDisposable?.dispose()
        viewState.showSumLabel(true)
        // Cached products are rebound directly; otherwise loadSku runs, which waits for the
        // billing helper.
        if (skuItems.isNotEmpty()) {
            (viewState as PaymentMainView).bindSkuItems(skuItems)
            viewState.showProgress(false)
        } else {
            loadSku()
        }
    }

    fun onViewCreated() {
        onPaymentTypeChanged(selectedType)
        // -1 is parseArgument's default when no advert id was passed; in that case the advert
        // payment block is hidden.
        if (advertId == -1) {
            viewState.showPaymentBlock(false)
        } else {
            loadAdvert()
        }
    }

    private fun loadAdvert() {
        viewState.showAdvertProgress(true)
        advertInteractor.getAdItem(advertId)
            .doOnSuccess { advert = it }
            .flatMapSingle {
                // Breadcrumbs and a fresh profile load together, and both must succeed before
                // anything binds.
                val breadcrumbs = getBreadcrumbsSingle(it)
                val profile = profileInteractor.loadProfile()
                Single.zip(breadcrumbs, profile, { crumbs: String, loadedProfile: Profile ->
                    Pair(crumbs, loadedProfile)
                })
            }
            .doOnSubscribe { viewState.showProgress(true)}
            .subscribeOn(schedulers.ui())
            .observeOn(schedulers.ui())
            .doFinally {
                // Progress is left on only when in-app is selected; for every other method it is
                // turned off here.
                viewState.showProgress(selectedType == RemotePaymentType.IN_APP)
                viewState.showAdvertProgress(false) }
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { pair ->
                    tariff?.let { tariff ->
                        profile = pair.second
                        // Reached only when a tariff was passed. Otherwise the loaded profile is
                        // not stored and the blocks stay unchanged.
                        viewState.showPaymentBlock(true)
                        viewState.bindBreadcrumbs(pair.first)
                        viewState.bindWalletBlock(slug, tariff, profile?.balance)
                    }
                }
            )
            .connect()
    }

    /**
     * Joins the parent category names with a spaced triangular bullet: [Cars, Sedans] gives "Cars
     * ‣ Sedans", and an empty list gives an empty string.
     */
    private fun getBreadcrumbsSingle(item: AdItem): Single<String> {
        return categoryInteractor.getParents(item.category)
            .map { categories: List<Category> ->
                val builder = StringBuilder()
                var i = 0
                while (i < categories.size) {
                    builder.append(categories[i].name)
                    builder.append(if (i == categories.size - 1) "" else " \u2023 ")
                    ++i
                }
                builder.toString()
            }
    }

    fun purchaseSuccessful() {
        // Without a loaded profile, the event carries id -1.
        eventTracker.logEvent(Event.TopUpSuccess(profile?.id ?: -1, topUpAmount), AnalyticsType.DEFAULT)
        viewState.closeScreen()
    }

    fun purchaseError() {
        eventTracker.logEvent(Event.TopUpError(
                profile?.id ?: -1, topUpAmount),
            AnalyticsType.DEFAULT
        )
    }

    fun reloadPayment() {
        // Does nothing unless both tariff and slug are set. It refetches the profile and the
        // tariff together, then rebinds the wallet block with the new balance.
        tariff?.let { tariff ->
            slug?.let { slug ->
                profileInteractor.loadProfile()
                    .zipWith(getTariffSingle(slug, tariff))
                    { profile, tariff -> Pair(profile, tariff) }
                    .doOnSubscribe { viewState.showProgress(true) }
                    .observeOn(schedulers.ui())
                    .doFinally { viewState.showProgress(false) }
                    .subscribeBy(onSuccess = { pair ->
                        viewState.bindWalletBlock(slug, pair.second, pair.first.balance)
                    })
            }
        }
    }

    /**
     * Picks the tariff with the same id from the fresh list for this slug and advert, keeping the
     * current tariff if it is missing. Either way, this.tariff is updated.
     */
    private fun getTariffSingle(slug: String, tariff: TariffEntity): Single<TariffEntity> =
        paymentInteractor.getTariffs(slug, advertId)
            .flattenAsObservable { it }
            .filter { it.id == tariff.id }
            .first(tariff)
            .doOnSuccess { this.tariff = it }

    /**
     * Must run before onViewCreated and initialize, which read advertId. Missing keys leave tariff
     * and slug null and advertId at -1.
     */
    fun parseArgument(bundle: Bundle) {
        tariff = bundle.getSerializable("tj.somon.somontj.EXTRA_TARIFF") as TariffEntity?
        slug = bundle.getString("tj.somon.somontj.SLUG", null)
        advertId = bundle.getInt("tj.somon.somontj.EXTRA_AD_ITEM_ID", -1)
    }

    fun initialize() {
        if (advertId != -1) {
            advertInteractor.getAdItem(advertId)
                .subscribeBy(onSuccess = { advert = it }).connect()
        }
    }

    /**
     * Billing readiness can arrive after in-app is already selected, when the earlier loadSku call
     * returned early; prices are bound again now.
     */
    fun onPaymentHelperIsInitialized() {
        isPaymentHelperInitialized = true
        if (selectedType == RemotePaymentType.IN_APP)
            bindMarketPrices()
    }

    internal companion object {
        /**
         * HTTP status that sends a failed verification to tryToConsumePurchaseError.
         */
        private const val BAD_REQUEST_EXCEPTION_CODE = 400
    }

    fun activatePromoClicked() {
    }
}
