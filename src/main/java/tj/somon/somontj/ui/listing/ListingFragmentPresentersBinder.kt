/*
 * Moxy reads the list from getPresenterFields, obtains a presenter through providePresenter and
 * hands it to bind, which stores it in the fragment's listingPresenter.
 */
package tj.somon.somontj.ui.listing

import moxy.MvpPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * createPresenter.
 */
class `ListingFragment$$PresentersBinder` : moxy.PresenterBinder<ListingFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in ListingFragment>> {
        // Capacity 1 fits the single field the list holds.
        val presenters = ArrayList<moxy.presenter.PresenterField<in ListingFragment>>(1)
        presenters.add(ListingPresenterBinder())
        return presenters
    }

    inner class ListingPresenterBinder : moxy.presenter.PresenterField<ListingFragment>(
        "listingPresenter",
        null,
        ListingPresenter::class.java
    ) {

        override fun bind(target: ListingFragment, presenter: MvpPresenter<*>?) {
            // The cast to a non-null ListingPresenter throws when presenter is null or of another
            // type.
            target.listingPresenter = presenter as ListingPresenter
        }

        override fun providePresenter(delegated: ListingFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
