/*
 * Keeps the phone payment's argument, the current transaction id and the typed code as shared
 * state. load stores the argument, onFirstViewAttach loads the user id for analytics and starts
 * the resend countdown, and onNextActionClicked sends transaction, phone and code to the server. A
 * confirmed code either pays for the service through handlePayment or reports success, while a
 * rejected one logs an error event and shows the field error. reSendCodeClicked replaces the
 * transaction and restarts the countdown, which keeps the resend button off for 60 seconds.
 */
package tj.somon.somontj.ui.payment.phone

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.payment.BasePaymentPresenter
import tj.somon.somontj.utils.AppSettings

/**
 * Code step of the mobile-balance top-up: the code the phone received confirms the transaction.
 * A top-up made to pay for a service (advert, tariff and slug given) goes on to pay for it from the
 * wallet; a plain top-up reports success. The code can be sent again once the countdown is over.
 */
@InjectViewState
class PaymentCodePresenter @Inject constructor(
    profileInteractor: ProfileInteractor,
    currencyInteractor: CurrencyInteractor,
    paymentInteractor: PaymentInteractor,
    schedulers: SchedulersProvider,
    eventTracker: EventTracker
) : BasePaymentPresenter<PaymentCodeView>(
    profileInteractor, currencyInteractor, paymentInteractor, schedulers, eventTracker
) {

    /**
     * Null until load; every action returns early without it.
     */
    private var data: PaymentPhoneCodeData? = null
    private var transaction: String = ""
    private var code: String = ""
    /**
     * Stays -1 for logged-out users or when the profile fails to load, and is sent as such in the
     * analytics events.
     */
    private var userId: Int = -1
    private var countDown: Disposable? = null

    /**
     * Takes the navigation argument; the transaction may later be replaced by a resent code.
     */
    fun load(data: PaymentPhoneCodeData) {
        // Only the first load sets the transaction, so loading the argument again does not undo
        // the transaction of a resent code.
        if (this.data == null) {
            transaction = data.transaction
        }
        this.data = data
        saveAdvertId(data.advertId)
        tariff = data.tariff
        slug = data.slug
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The profile is loaded only for logged-in users, and only its id is kept.
        if (AppSettings.isLogged()) {
            profileInteractor.loadProfile()
                .observeOn(schedulers.ui())
                .subscribeBy(onError = { Timber.e(it) }, onSuccess = { userId = it.id })
                .connect()
        }
        startCountDown()
    }

    fun onViewCreated() {
        data?.let { viewState.bindDescription(it.phone) }
    }

    fun setCode(code: String) {
        // Surrounding spaces are dropped, so a code of only spaces counts as empty.
        this.code = code.trim()
    }

    fun onNextActionClicked() {
        val data = data ?: return
        // An empty code shows the error with no server call.
        if (code.isEmpty()) {
            viewState.showFieldError(Application.getInstance().getString(R.string.login_code_verify_error))
            return
        }
        paymentInteractor.topUpAmountVerifyCode(transaction, data.phone, code)
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribeBy(
                onSuccess = { response ->
                    if (response.success) {
                        eventTracker.logEvent(Event.TopUpSuccess(userId, data.price), AnalyticsType.DEFAULT)
                        onTopUpConfirmed(data)
                    } else {
                        eventTracker.logEvent(Event.TopUpError(userId, data.price), AnalyticsType.DEFAULT)
                        viewState.showFieldError(Application.getInstance().getString(R.string.login_code_verify_error))
                    }
                },
                onError = {
                    Timber.e(it)
                    eventTracker.logEvent(Event.TopUpError(userId, data.price), AnalyticsType.DEFAULT)
                    it.handleError()
                }
            )
            .connect()
    }

    /**
     * With a service to pay for, the topped-up wallet pays for it now (handlePayment opens the
     * advert's page, or the payment screen when the wallet still falls short).
     */
    private fun onTopUpConfirmed(data: PaymentPhoneCodeData) {
        val tariff = data.tariff
        val slug = data.slug
        // The service path needs a tariff, a slug and an advert id other than -1; if any is
        // missing, plain success is reported.
        if (tariff != null && slug != null && data.advertId != -1) {
            handlePayment(tariff, slug)
        } else {
            viewState.handleSuccessResult()
        }
    }

    /**
     * Asks the server to charge the phone again; its answer carries the new transaction the next
     * code confirms.
     */
    fun reSendCodeClicked() {
        val data = data ?: return
        paymentInteractor.topUpAmount(data.priceAmount, data.phone)
            .doOnSubscribe {
                viewState.enableSendBtn(false)
                viewState.showProgress(true)
            }
            .doFinally { viewState.showProgress(false) }
            .subscribeBy(
                onSuccess = { response ->
                    val newTransaction = response.transaction
                    if (response.success && !newTransaction.isNullOrEmpty()) {
                        transaction = newTransaction
                        startCountDown()
                    } else {
                        viewState.enableSendBtn(true)
                        viewState.showError(R.string.payment_error)
                    }
                },
                onError = {
                    Timber.e(it)
                    viewState.enableSendBtn(true)
                    it.handleError()
                }
            )
            .connect()
    }

    private fun startCountDown() {
        // A running countdown is disposed first, so a resend restarts the timer instead of running
        // a second one.
        countDown?.dispose()
        viewState.enableSendBtn(false)
        // The full 60 shows at once. Ticks 0 to 59 then map to 59 down to 0, one per second (tick
        // 0 gives 60 - 0 - 1 = 59), and after the last tick the button is enabled again.
        viewState.updateCountDownTime(RESEND_SECONDS)
        countDown = Observable.interval(1, TimeUnit.SECONDS, schedulers.computation())
            .take(RESEND_SECONDS)
            .map { RESEND_SECONDS - it - 1 }
            .observeOn(schedulers.ui())
            .subscribeBy(
                onNext = { viewState.updateCountDownTime(it) },
                onComplete = {
                    viewState.resendTimeComplete()
                    viewState.enableSendBtn(true)
                },
                onError = { Timber.e(it) }
            )
            .also { it.connect() }
    }

    private companion object {
        const val RESEND_SECONDS = 60L
    }
}
