/*
 * Lets Moxy fill QPayPaymentInstructionFragment's presenter field. Moxy reads the single field
 * description from getPresenterFields, asks providePresenter for an instance when it holds none,
 * and writes the instance back through bind.
 */
package tj.somon.somontj.ui.payment.instruction

import moxy.MvpPresenter

/**
 * Ties the QPayPaymentInstructionFragment's presenter field to Moxy. New instances come from its providePresenter.
 */
class `QPayPaymentInstructionFragment$$PresentersBinder` : moxy.PresenterBinder<QPayPaymentInstructionFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in QPayPaymentInstructionFragment>> {
        // The list holds exactly one entry, as the fragment has one presenter field.
        val presenters = ArrayList<moxy.presenter.PresenterField<in QPayPaymentInstructionFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<QPayPaymentInstructionFragment>("presenter", null, QPayPaymentInstructionPresenter::class.java) {

        override fun bind(target: QPayPaymentInstructionFragment, presenter: MvpPresenter<*>?) {
            // A presenter of any other class fails this cast with a ClassCastException.
            target.presenter = presenter as QPayPaymentInstructionPresenter
        }

        override fun providePresenter(delegated: QPayPaymentInstructionFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
