/*
 * Moxy binder for AdDescriptionFragment's one presenter field; the instance Moxy returns is
 * written into the fragment's presenter field.
 */
package tj.somon.somontj.presentation.createadvert.description

import moxy.MvpPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `AdDescriptionFragment$$PresentersBinder` : moxy.PresenterBinder<AdDescriptionFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in AdDescriptionFragment>> {
        // Sized for its one entry.
        val presenters = ArrayList<moxy.presenter.PresenterField<in AdDescriptionFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<AdDescriptionFragment>("presenter", null, AdDescriptionPresenter::class.java) {

        override fun bind(target: AdDescriptionFragment, presenter: MvpPresenter<*>?) {
            // Throws on null or on a presenter of another class, as a Kotlin as cast does.
            target.presenter = presenter as AdDescriptionPresenter
        }

        override fun providePresenter(delegated: AdDescriptionFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
