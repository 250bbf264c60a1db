/*
 * Lets Moxy fill PaymentMainFragment's presenter field. Moxy reads the one field description from
 * getPresenterFields, asks providePresenter, and so the fragment's injected instance, when it
 * holds none, and writes the result back through bind.
 */
package tj.somon.somontj.ui.payment.main

import moxy.MvpPresenter

/**
 * Ties the PaymentMainFragment's presenter field to Moxy. New instances come from its providePresenter.
 */
class `PaymentMainFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentMainFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in PaymentMainFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in PaymentMainFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<PaymentMainFragment>("presenter", null, PaymentMainPresenter::class.java) {

        override fun bind(target: PaymentMainFragment, presenter: MvpPresenter<*>?) {
            // A presenter of another class fails this cast with a ClassCastException.
            target.presenter = presenter as PaymentMainPresenter
        }

        override fun providePresenter(delegated: PaymentMainFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
