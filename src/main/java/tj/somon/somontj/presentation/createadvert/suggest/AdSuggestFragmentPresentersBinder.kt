/*
 * Moxy's binder for AdSuggestFragment, which declares a single presenter field. bind writes the
 * presenter Moxy chose into the fragment. providePresenter supplies a new one from the fragment.
 */
package tj.somon.somontj.presentation.createadvert.suggest

import moxy.MvpPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `AdSuggestFragment$$PresentersBinder` : moxy.PresenterBinder<AdSuggestFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in AdSuggestFragment>> {
        // Capacity 1 because the fragment has exactly one @InjectPresenter field.
        val presenters = ArrayList<moxy.presenter.PresenterField<in AdSuggestFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<AdSuggestFragment>("presenter", null, AdSuggestPresenter::class.java) {

        override fun bind(target: AdSuggestFragment, presenter: MvpPresenter<*>?) {
            // An unchecked cast. A stored presenter of another type would throw ClassCastException
            // here.
            target.presenter = presenter as AdSuggestPresenter
        }

        override fun providePresenter(delegated: AdSuggestFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
