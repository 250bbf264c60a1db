/*
 * Connects the fragment's presenter field to Moxy. Moxy reads the list of fields, gets an instance
 * from the fragment's providePresenter, and writes it back through bind.
 */
package tj.somon.somontj.ui.categories

import moxy.MvpPresenter
import tj.somon.somontj.presentation.categoies.CategoryPresenter

class `CategoriesFragment$$PresentersBinder` : moxy.PresenterBinder<CategoriesFragment>() {
    
    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in CategoriesFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in CategoriesFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<CategoriesFragment>(
        "presenter",
        null,
        CategoryPresenter::class.java
    ) {
        
        override fun bind(target: CategoriesFragment, presenter: MvpPresenter<*>?) {
            // The cast assumes Moxy passes the instance this field declared, a CategoryPresenter.
            target.presenter = presenter as CategoryPresenter
        }

        override fun providePresenter(delegated: CategoriesFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
