/*
 * Moxy calls getPresenterFields to learn the fragment's presenter fields; there is one here. When
 * no presenter is kept for that field, Moxy makes one through providePresenter, then writes it
 * into the fragment through bind.
 */
package tj.somon.somontj.presentation.createadvert.rubric

import moxy.MvpPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `AdRubricFragment$$PresentersBinder` : moxy.PresenterBinder<AdRubricFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in AdRubricFragment>> {
        // Sized for the one field, the fragment's presenter.
        val presenters = ArrayList<moxy.presenter.PresenterField<in AdRubricFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<AdRubricFragment>("presenter", null, AdRubricPresenter::class.java) {

        override fun bind(target: AdRubricFragment, presenter: MvpPresenter<*>?) {
            // Assumes Moxy passes back a presenter built for this field's class.
            target.presenter = presenter as AdRubricPresenter
        }

        /**
         * Runs only when Moxy holds no presenter for this field.
         */
        override fun providePresenter(delegated: AdRubricFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
