/*
 * Lets Moxy fill PaymentCodeFragment's presenter field. Moxy reads the one field description from
 * getPresenterFields, takes a new instance from providePresenter when it holds none, and writes it
 * back through bind.
 */
package tj.somon.somontj.ui.payment.phone

import moxy.MvpPresenter

/**
 * Ties the PaymentCodeFragment's presenter field to Moxy. New instances come from its providePresenter.
 */
class `PaymentCodeFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentCodeFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in PaymentCodeFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in PaymentCodeFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<PaymentCodeFragment>("presenter", null, PaymentCodePresenter::class.java) {

        override fun bind(target: PaymentCodeFragment, presenter: MvpPresenter<*>?) {
            // A presenter of another class fails this cast with a ClassCastException.
            target.presenter = presenter as PaymentCodePresenter
        }

        override fun providePresenter(delegated: PaymentCodeFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
