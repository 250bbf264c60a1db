/*
 * Shared presenter logic for paying for an advert service. It loads the profile, compares the
 * balance with the tariff price, refreshes currency and places the order. After that it either
 * logs analytics, opens the advert and closes, or sends the user to the payment screen.
 * saveAdvertId must be called before handlePayment, because the order and the navigation use the
 * stored advertId, which otherwise stays -1. Failures become either a connection message or a
 * generic payment message on the view.
 */
package tj.somon.somontj.ui.payment

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.global.BasePresenter
import tj.somon.somontj.retrofit.response.OrderTariffResponse
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker

abstract class BasePaymentPresenter<View : BasePaymentView>(
    val profileInteractor: ProfileInteractor,
    val currencyInteractor: CurrencyInteractor,
    val paymentInteractor: PaymentInteractor,
    val schedulers: SchedulersProvider,
    val eventTracker: EventTracker
) : BasePresenter<View>() {

    protected var advertId: Int = -1
    protected var tariff: TariffEntity? = null
    protected var slug: String? = null

    /**
     * An extension so that any stream error maps to a view message. Network exceptions get the
     * connection text, and every other error gets the payment error.
     */
    fun Throwable.handleError() {
        val resId = if (ErrorHandling.isNetworkException(this)) {
            R.string.server_connection_error
        } else {
            R.string.payment_error
        }

        viewState.showError(resId)
    }

    fun handlePayment(
        tariff: TariffEntity,
        slug: String,
        onPaymentCompleteCallback: () -> Unit = {},
        onMoneyNotEnoughCallback: () -> Unit = {}
    ) {
        // Written inside flatMapSingle and read in onSuccess. The chain sets it before the order
        // result arrives.
        var moneyEnough = false

        val single = profileInteractor.loadProfile()
            .doOnSubscribe { viewState.showProgress(true) }
            .filter { !it.isBanned }
            .flatMapSingle {
                // The flag only picks the success branch below, while getOrderService runs in both
                // cases.
                moneyEnough = isMoneyEnough(it, tariff)
                getOrderService(advertId, slug, tariff.id)
            }
            .doFinally { viewState.showProgress(false) }
            .observeOn(schedulers.ui())

        connect(single.subscribeBy(
            onError = {
                Timber.e(it)
                it.handleError()
            },
            onSuccess = { orderInfo ->
                with(viewState) {
                    if (moneyEnough) {
                        // A failed order still takes this branch. Its error is copied onto the
                        // tariff that is passed to openPersonalAdvert.
                        if (!orderInfo.isSuccess) tariff.error = orderInfo.error

                        onPaymentCompleteCallback()
                        // Only these three slugs log an analytics event; any other slug goes on
                        // without one.
                        when (slug) {
                            "add" -> eventTracker.logEvent(Event.PaidServicePostAdPaid, AnalyticsType.DEFAULT)
                            "top" -> eventTracker.logEvent(Event.PaidServiceBuyTop, AnalyticsType.DEFAULT)
                            "premium_top" -> eventTracker.logEvent(Event.PaidServiceBuyPremium, AnalyticsType.DEFAULT)
                        }
                        openPersonalAdvert(advertId, tariff, slug)
                        closeScreen()
                    } else {
                        onMoneyNotEnoughCallback()
                        showProgress(false)
                        openPaymentScreen(advertId, tariff, slug)
                    }
                }
            }
        ))
    }

    protected fun isMoneyEnough(profile: Profile, tariff: TariffEntity): Boolean {
        // Equal amounts count as enough. The >= operator uses compareTo, so 10.0 and 10 compare
        // equal despite their different scales.
        return BigDecimal.valueOf(profile.balance) >= BigDecimal(tariff.price)
    }

    private fun getOrderService(
        advertId: Int,
        slug: String,
        tariffId: Long
    ): Single<OrderTariffResponse> {
        // The order request is subscribed only after the currency refresh completes. If the
        // refresh fails, no order is sent and the error reaches onError.
        return currencyInteractor.updateCurrency()
            .andThen(paymentInteractor.orderService(slug, advertId, tariffId))
    }

    /**
     * Must be called before handlePayment, since the id stored here is used by the order and by
     * both navigation calls.
     */
    fun saveAdvertId(advertId: Int) {
        this.advertId = advertId
    }
}
