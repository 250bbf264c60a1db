package tj.somon.somontj.ui.payment.instruction

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by its generated class name
class `QPayPaymentInstructionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `QPayPaymentInstructionView$$State`()
}
