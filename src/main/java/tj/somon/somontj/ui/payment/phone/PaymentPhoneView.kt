package tj.somon.somontj.ui.payment.phone

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.ui.payment.BasePaymentView

/**
 * Phone step of the mobile-balance top-up. The bound values are replayed on reattach, the
 * navigation and messages run once.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface PaymentPhoneView : BasePaymentView {

    fun bindPhonesPrefix(phonesPrefix: List<String>)

    fun bindPhone(phone: String)

    fun bindDescription(phone: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldError(error: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPhonesPrefixNoLoadMessage()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCodePhone(data: PaymentPhoneCodeData)
}
