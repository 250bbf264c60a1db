package tj.somon.somontj.ui.payment.instruction

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import tj.somon.somontj.ui.payment.`BasePaymentView$$State`

// Moxy locates this provider by its generated class name
class `PaymentInstructionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BasePaymentView$$State`()
}
