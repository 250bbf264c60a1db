/*
 * Returns a one-element list describing the fragment's field named "presenter", with no tag and
 * typed as AdFinalStepPresenter; Moxy uses that entry both to create the presenter and to hand the
 * instance it keeps back to the fragment.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

import moxy.MvpPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `AdFinalStepFragment$$PresentersBinder` : moxy.PresenterBinder<AdFinalStepFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in AdFinalStepFragment>> {
        // The capacity of 1 matches the single field this binder declares.
        val presenters = ArrayList<moxy.presenter.PresenterField<in AdFinalStepFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<AdFinalStepFragment>("presenter", null, AdFinalStepPresenter::class.java) {

        override fun bind(target: AdFinalStepFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as AdFinalStepPresenter
        }

        override fun providePresenter(delegated: AdFinalStepFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
