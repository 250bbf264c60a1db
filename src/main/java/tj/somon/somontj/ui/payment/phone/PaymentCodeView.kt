package tj.somon.somontj.ui.payment.phone

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.ui.payment.BasePaymentView

/**
 * Code step of the mobile-balance top-up. The description, the resend button and its countdown
 * are replayed on reattach; errors and the result run once.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface PaymentCodeView : BasePaymentView {

    fun bindDescription(phone: String)

    fun enableSendBtn(enable: Boolean)

    fun updateCountDownTime(seconds: Long)

    fun resendTimeComplete()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldError(error: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun handleSuccessResult()
}
