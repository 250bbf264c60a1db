package tj.somon.somontj.ui.favorites.search

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import tj.somon.somontj.presentation.favorites.search.SearchPresenter

// Moxy looks this class up by name
class `SavedSearchFragment$$PresentersBinder` : moxy.PresenterBinder<SavedSearchFragment>() {

    /**
     * The field name "presenter" must match the property that bind assigns; the fragment's
     * providePresenter builds the presenter.
     */
    inner class PresenterBinder : PresenterField<SavedSearchFragment>("presenter", null, SearchPresenter::class.java) {
        override fun providePresenter(delegateView: SavedSearchFragment): MvpPresenter<*> {
            return delegateView.providePresenter()
        }

        override fun bind(target: SavedSearchFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SearchPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SavedSearchFragment>> {
        val presenters = ArrayList<PresenterField<in SavedSearchFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
