/*
 * Contract for a QPay payment-instruction screen, built on BasePaymentView. Its class-level
 * AddToEndSingleStrategy lets each command replace an earlier queued one of its kind, so a
 * reattached view replays only the latest.
 */
package tj.somon.somontj.ui.payment.instruction

import androidx.annotation.StringRes

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import tj.somon.somontj.ui.payment.BasePaymentView

@StateStrategyType(AddToEndSingleStrategy::class)
interface QPayPaymentInstructionView : BasePaymentView {

    fun showRetryButton(show: Boolean, isPendingTransaction: Boolean = false)

    fun showQPayBanksToPay(viewData: QPayModel)

    fun showPaymentSuccess(@StringRes text: Int)

    fun showPaymentFailure()

    fun showQPayPendingTransactionInfo(@StringRes info: Int)
}
