package tj.somon.somontj.ui.payment.instruction

import javax.inject.Inject
import moxy.InjectViewState
import tj.somon.somontj.presentation.global.BasePresenter
import tj.somon.somontj.ui.payment.BasePaymentView

/**
 * Presenter of the terminal payment instruction. The instruction is fixed text, so the screen
 * asks nothing of it; it only needs a view that can report progress and close.
 */
@InjectViewState
class PaymentInstructionPresenter @Inject constructor() : BasePresenter<BasePaymentView>()
