/*
 * Moxy's binder for AdVideoFragment, with one presenter field. bind stores the presenter Moxy
 * attaches into the fragment's field. providePresenter asks the fragment for a new instance.
 */
package tj.somon.somontj.presentation.createadvert.video

import moxy.MvpPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `AdVideoFragment$$PresentersBinder` : moxy.PresenterBinder<AdVideoFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in AdVideoFragment>> {
        // Capacity 1 because the fragment has exactly one @InjectPresenter field.
        val presenters = ArrayList<moxy.presenter.PresenterField<in AdVideoFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<AdVideoFragment>("presenter", null, AdVideoPresenter::class.java) {

        override fun bind(target: AdVideoFragment, presenter: MvpPresenter<*>?) {
            // An unchecked cast. A stored presenter of another type would throw
            // ClassCastException.
            target.presenter = presenter as AdVideoPresenter
        }

        override fun providePresenter(delegated: AdVideoFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
