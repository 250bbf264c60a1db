/*
 * Lets Moxy manage one presenter for SelectCategoryFragment. getPresenterFields reports a single
 * field, handled by PresenterBinder. PresenterBinder asks the fragment for a new presenter when
 * one is needed and writes the stored one into the fragment's presenter property.
 */
package tj.somon.somontj.ui.categories.select

import moxy.MvpPresenter
import tj.somon.somontj.presentation.categoies.select.SelectCategoryPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `SelectCategoryFragment$$PresentersBinder` : moxy.PresenterBinder<SelectCategoryFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in SelectCategoryFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in SelectCategoryFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<SelectCategoryFragment>(
        "presenter",
        null,
        SelectCategoryPresenter::class.java
    ) {

        override fun bind(target: SelectCategoryFragment, presenter: MvpPresenter<*>?) {
            // The cast assumes Moxy hands back the presenter that providePresenter built for this
            // field; any other type throws.
            target.presenter = presenter as SelectCategoryPresenter
        }

        override fun providePresenter(delegated: SelectCategoryFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
