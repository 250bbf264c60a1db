/*
 * Connects AuthorFragment to Moxy through one presenter field: providePresenter asks the
 * fragment's own providePresenter for the instance, and bind stores the presenter Moxy hands back
 * in the fragment's presenter field.
 */
package tj.somon.somontj.ui.listing.author

import moxy.MvpPresenter
import tj.somon.somontj.presentation.listing.author.AuthorPresenter

class `AuthorFragment$$PresentersBinder` : moxy.PresenterBinder<AuthorFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in AuthorFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in AuthorFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<AuthorFragment>(
        "presenter",
        null,
        AuthorPresenter::class.java
    ) {

        override fun bind(target: AuthorFragment, presenter: MvpPresenter<*>?) {
            // The cast throws when presenter is null or not an AuthorPresenter.
            target.presenter = presenter as AuthorPresenter
        }

        override fun providePresenter(delegated: AuthorFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
