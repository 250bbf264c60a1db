/*
 * Tells Moxy that MainFlowFragment has one presenter field. When Moxy needs an instance it calls
 * providePresenter, and bind stores the presenter in the fragment's field.
 */
package tj.somon.somontj.ui.main

import moxy.MvpPresenter
import tj.somon.somontj.presentation.main.MainPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances are built with MainPresenter's
 * no-argument constructor.
 */
class `MainFlowFragment$$PresentersBinder` : moxy.PresenterBinder<MainFlowFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in MainFlowFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in MainFlowFragment>>(1)
        // One entry per annotated presenter field; the fragment has only the one.
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<MainFlowFragment>(
        "presenter",
        null,
        MainPresenter::class.java
    ) {

        override fun bind(target: MainFlowFragment, presenter: MvpPresenter<*>?) {
            // The cast matches the MainPresenter class this field declares.
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegated: MainFlowFragment): MvpPresenter<*> {
            return MainPresenter()
        }
    }
}
