/*
 * Moxy calls getPresenterFields to learn which fragment fields hold presenters. The one field
 * object returned can ask the fragment to build a presenter and can later write the kept instance
 * back into the fragment, so how the presenter is built and what it depends on is left to the
 * fragment.
 */
package tj.somon.somontj.presentation.pay

import moxy.MvpPresenter

/**
 * Ties the PublishAdvertFragment's presenter field to Moxy. New instances come from its providePresenter.
 */
class `PublishAdvertFragment$$PresentersBinder` : moxy.PresenterBinder<PublishAdvertFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in PublishAdvertFragment>> {
        // Sized for the single presenter field this fragment has.
        val presenters = ArrayList<moxy.presenter.PresenterField<in PublishAdvertFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<PublishAdvertFragment>("presenter", null, PublishAdvertPresenter::class.java) {

        override fun bind(target: PublishAdvertFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if Moxy hands over null or a presenter of another class.
            target.presenter = presenter as PublishAdvertPresenter
        }

        override fun providePresenter(delegated: PublishAdvertFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
