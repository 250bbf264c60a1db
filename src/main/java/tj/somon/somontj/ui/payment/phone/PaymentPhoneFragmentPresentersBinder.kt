/*
 * Gives Moxy the single presenter field of PaymentPhoneFragment. Moxy calls providePresenter when
 * it needs a new instance, and calls bind to put the instance it keeps into the fragment's
 * presenter field.
 */
package tj.somon.somontj.ui.payment.phone

import moxy.MvpPresenter

/**
 * Ties the PaymentPhoneFragment's presenter field to Moxy. New instances come from its providePresenter.
 */
class `PaymentPhoneFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentPhoneFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in PaymentPhoneFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in PaymentPhoneFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<PaymentPhoneFragment>("presenter", null, PaymentPhonePresenter::class.java) {

        override fun bind(target: PaymentPhoneFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as PaymentPhonePresenter
        }

        /**
         * Creation is left to the fragment, so the presenter's dependencies come from however the
         * fragment builds it.
         */
        override fun providePresenter(delegated: PaymentPhoneFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
