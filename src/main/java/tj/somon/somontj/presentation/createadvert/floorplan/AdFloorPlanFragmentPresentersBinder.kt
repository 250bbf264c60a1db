/*
 * Lets Moxy fill AdFloorPlanFragment's presenter field. Moxy reads the field list from
 * getPresenterFields, obtains an AdFloorPlanPresenter through providePresenter when it needs a new
 * one, and passes the instance to bind. Bind writes it into the fragment. The fragment declares
 * one such field, so the list always holds exactly one binder.
 */
package tj.somon.somontj.presentation.createadvert.floorplan

import moxy.MvpPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `AdFloorPlanFragment$$PresentersBinder` : moxy.PresenterBinder<AdFloorPlanFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in AdFloorPlanFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in AdFloorPlanFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<AdFloorPlanFragment>("presenter", null, AdFloorPlanPresenter::class.java) {

        override fun bind(target: AdFloorPlanFragment, presenter: MvpPresenter<*>?) {
            // The cast is unchecked. Anything other than an AdFloorPlanPresenter, null included,
            // throws here instead of being assigned.
            target.presenter = presenter as AdFloorPlanPresenter
        }

        override fun providePresenter(delegated: AdFloorPlanFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
