/*
 * Moxy binder for AdSubCategoryFragment with one presenter field under the tag presenter; bind
 * stores the instance Moxy supplies in the fragment.
 */
package tj.somon.somontj.presentation.createadvert.category.subcategory

import moxy.MvpPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `AdSubCategoryFragment$$PresentersBinder` : moxy.PresenterBinder<AdSubCategoryFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in AdSubCategoryFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in AdSubCategoryFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<AdSubCategoryFragment>("presenter", null, AdSubCategoryPresenter::class.java) {

        override fun bind(target: AdSubCategoryFragment, presenter: MvpPresenter<*>?) {
            // The cast throws on null or on any other presenter class, leaving the field unset.
            target.presenter = presenter as AdSubCategoryPresenter
        }

        override fun providePresenter(delegated: AdSubCategoryFragment): MvpPresenter<*> {
            // Creation is left to the fragment's own providePresenter.
            return delegated.providePresenter()
        }
    }
}
