/*
 * Tells the presenter library how to create and assign the single presenter field of
 * FavoriteListFragment. providePresenter makes a new FavoriteListPresenter, and bind stores it in
 * the fragment's lateinit field.
 */
package tj.somon.somontj.ui.favorites.list

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import tj.somon.somontj.presentation.favorites.list.FavoriteListPresenter

// Moxy looks this class up by name
class `FavoriteListFragment$$PresentersBinder` : moxy.PresenterBinder<FavoriteListFragment>() {

    inner class PresenterBinder : PresenterField<FavoriteListFragment>("presenter", null, FavoriteListPresenter::class.java) {
        override fun providePresenter(delegateView: FavoriteListFragment): MvpPresenter<*> {
            return FavoriteListPresenter()
        }

        override fun bind(target: FavoriteListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FavoriteListPresenter
        }
    }

    /**
     * Returns a one-item list holding the binder for the presenter field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in FavoriteListFragment>> {
        val presenters = ArrayList<PresenterField<in FavoriteListFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
