/*
 * Describes MenuFragment's single presenter field to Moxy. Unlike a plain constructor call,
 * instance creation is left to the fragment, so the presenter can be built with whatever the
 * fragment supplies to it.
 */
package tj.somon.somontj.ui.menu

import moxy.MvpPresenter
import tj.somon.somontj.presentation.menu.MenuPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `MenuFragment$$PresentersBinder` : moxy.PresenterBinder<MenuFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in MenuFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in MenuFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<MenuFragment>(
        "presenter",
        null,
        MenuPresenter::class.java
    ) {

        override fun bind(target: MenuFragment, presenter: MvpPresenter<*>?) {
            // The cast matches the MenuPresenter class this field declares.
            target.presenter = presenter as MenuPresenter
        }

        override fun providePresenter(delegated: MenuFragment): MvpPresenter<*> {
            // Moxy calls this only when it has no stored instance for the field, so the fragment's
            // method can run less often than the fragment is created.
            return delegated.providePresenter()
        }
    }
}
