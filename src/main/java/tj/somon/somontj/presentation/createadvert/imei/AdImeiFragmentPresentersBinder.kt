/*
 * Lets Moxy fill AdImeiFragment's presenter field. Moxy takes the single field binder from
 * getPresenterFields and gets a new AdImeiPresenter from the fragment's providePresenter when
 * needed. Bind then stores the instance in the fragment.
 */
package tj.somon.somontj.presentation.createadvert.imei

import moxy.MvpPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `AdImeiFragment$$PresentersBinder` : moxy.PresenterBinder<AdImeiFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in AdImeiFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in AdImeiFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<AdImeiFragment>("presenter", null, AdImeiPresenter::class.java) {

        override fun bind(target: AdImeiFragment, presenter: MvpPresenter<*>?) {
            // The cast is unchecked. Any other presenter type, or null, throws instead of being
            // assigned.
            target.presenter = presenter as AdImeiPresenter
        }

        override fun providePresenter(delegated: AdImeiFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
