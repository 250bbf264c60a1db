/*
 * Lists the fragment's one presenter field for Moxy, which writes it through bind. A presenter of
 * any other class would fail the cast there.
 */
package tj.somon.somontj.presentation.createadvert.pairstep

import moxy.MvpPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `AdPairStepFragment$$PresentersBinder` : moxy.PresenterBinder<AdPairStepFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in AdPairStepFragment>> {
        // A capacity of 1 matches the single presenter field.
        val presenters = ArrayList<moxy.presenter.PresenterField<in AdPairStepFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<AdPairStepFragment>("presenter", null, AdPairStepPresenter::class.java) {

        override fun bind(target: AdPairStepFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as AdPairStepPresenter
        }

        override fun providePresenter(delegated: AdPairStepFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
