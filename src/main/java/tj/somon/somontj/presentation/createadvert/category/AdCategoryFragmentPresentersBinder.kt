/*
 * Lists AdCategoryFragment's single presenter field for Moxy; bind writes whichever
 * AdCategoryPresenter Moxy hands over into the fragment.
 */
package tj.somon.somontj.presentation.createadvert.category

import moxy.MvpPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `AdCategoryFragment$$PresentersBinder` : moxy.PresenterBinder<AdCategoryFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in AdCategoryFragment>> {
        // Capacity 1 matches the one field added.
        val presenters = ArrayList<moxy.presenter.PresenterField<in AdCategoryFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<AdCategoryFragment>("presenter", null, AdCategoryPresenter::class.java) {

        override fun bind(target: AdCategoryFragment, presenter: MvpPresenter<*>?) {
            // A null or a presenter of another class makes this Kotlin cast throw, so a successful
            // bind always leaves an AdCategoryPresenter in the field.
            target.presenter = presenter as AdCategoryPresenter
        }

        override fun providePresenter(delegated: AdCategoryFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
