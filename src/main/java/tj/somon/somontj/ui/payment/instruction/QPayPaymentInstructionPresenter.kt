/*
 * Presenter for the QPay payment instruction screen. applyArguments must run before the view first
 * attaches, because onFirstViewAttach reads the lateinit data. From there it either registers a
 * pending tariff transaction or loads bank deeplinks for the amount. onBankSelected must set
 * orderId before either status check runs. Every request shows progress and hides retry while
 * running, and is registered through connect.
 */
package tj.somon.somontj.ui.payment.instruction

import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor
import tj.somon.somontj.presentation.global.BasePresenter
import tj.somon.somontj.ui.payment.main.QPayPendingTransactionData
import tj.somon.somontj.ui.payment.main.QPayPendingTransactionRequest

@InjectViewState
class QPayPaymentInstructionPresenter @Inject constructor(
    private val paymentInteractor: PaymentInteractor
) : BasePresenter<QPayPaymentInstructionView>() {
    
    /**
     * -1 means no amount was supplied. It is replaced by data.amount in applyArguments.
     */
    private var amount = -1
    private lateinit var data: QPayPendingTransactionData
    private lateinit var orderId: String
    
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A tariffId other than -1 takes priority over amount. If both are -1, nothing is loaded.
        if (data.tariffId != -1L) {
            createQPayPendingTransaction()
        } else if (amount != -1) {
            fetchBanks()
        }
    }
    
    fun fetchBanks() {
        paymentInteractor.getQPayBanksLinks(amount)
            .map {
                // Copies the response's orderId into every bank link, so whichever link the user
                // picks carries the order to check.
                QPayModel(
                    orderId = it.orderId,
                    deeplinks = it.deeplinks.map { model ->
                        BankLinkModel(
                            orderId = it.orderId,
                            name = model.name,
                            logo = model.logo,
                            link = model.link
                        )
                    }
                )
            }
            .doOnSubscribe { viewState.showProgress(true); viewState.showRetryButton(false) }
            .doFinally { viewState.showProgress(false) }
            .subscribeBy(
                onSuccess = { response ->
                    viewState.showQPayBanksToPay(response)
                },
                onError = {
                    Timber.e(it)
                    viewState.showRetryButton(true)
                }
            )
            .let { connect(it) }
    }
    
    fun createQPayPendingTransaction() {
        paymentInteractor.createQPayPendingTransaction(
            slug = data.slug ?: "",
            paymentId = data.advertId,
            body = QPayPendingTransactionRequest(
                tariffId = data.tariffId,
                fullPrice = data.fullPrice
            )
        )
            .doOnSubscribe { viewState.showProgress(true); viewState.showRetryButton(false) }
            .doFinally { viewState.showProgress(false) }
            .subscribeBy(
                onSuccess = {
                    viewState.showQPayPendingTransactionInfo(R.string.ru_pay_successful_outfitting_title)
                },
                onError = {
                    Timber.e(it)
                    viewState.showRetryButton(true, true)
                }
            )
            .let { connect(it) }
    }
    
    fun applyArguments(data: QPayPendingTransactionData) {
        this.data = data
        this.amount = data.amount
    }
    
    fun checkPaymentStatus() {
        // In the tariff flow there is no order to check, so the screen closes instead.
        if (data.tariffId != -1L) {
            viewState.closeScreen()
            return
        }
        paymentInteractor.checkPaymentStatus(orderId)
            .doOnSubscribe { viewState.showProgress(true); viewState.showRetryButton(false) }
            .doFinally { viewState.showProgress(false) }
            .subscribeBy(
                onSuccess = {
                    if (it) {
                        viewState.showPaymentSuccess(R.string.ru_pay_successful_title)
                    }
                },
                onError = {
                    Timber.e(it)
                    viewState.showPaymentFailure()
                }
            )
            .let { connect(it) }
    }
    
    // Polls the payment status every 3 seconds until it succeeds or 30 seconds have passed
    fun executeCheckPaymentStatus() {
        // The 30000 ms deadline is measured from this call, not from each request.
        val startTime = Date().time
        // delay with delayError true also holds errors for 3 s. repeat resubscribes after each
        // result. retryUntil resubscribes after an error until the deadline passes. takeUntil
        // completes after the first true, or after the first result past the deadline. The
        // matching item is still emitted, so a true result at 28 s reaches onNext. A false result
        // at 31 s emits and then ends polling without a success message.
        paymentInteractor.checkPaymentStatus(orderId)
            .delay(3L, TimeUnit.SECONDS, true)
            .repeat()
            .retryUntil {
                Date().time > (startTime + 30000)
            }
            .takeUntil {
                it || Date().time > (startTime + 30000)
            }
            .doOnSubscribe { viewState.showProgress(true); viewState.showRetryButton(false) }
            .doFinally { viewState.showProgress(false) }
            .subscribeBy(
                onNext = {
                    if (it) {
                        viewState.showPaymentSuccess(R.string.ru_pay_successful_title)
                    }
                },
                onError = {
                    Timber.e(it)
                    viewState.showPaymentFailure()
                }
            )
            .let { connect(it) }
    }
    
    /**
     * Stores the order used by both status checks. Those checks need this call to have happened
     * first.
     */
    fun onBankSelected(orderId: String) {
        this.orderId = orderId
    }
}
