/*
 * Connects Moxy to the fragment's only presenter field: getPresenterFields lists that single
 * field, bind writes the presenter Moxy holds into target.presenter, and providePresenter is
 * called for a new instance only when Moxy has none stored. Its tag, "presenter", names the field.
 */
package tj.somon.somontj.presentation.createadvert.photo

import moxy.MvpPresenter

/**
 * Ties the fragment's presenter field to Moxy. New instances come from the fragment's
 * providePresenter.
 */
class `AdAddPhotoFragment$$PresentersBinder` : moxy.PresenterBinder<AdAddPhotoFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in AdAddPhotoFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in AdAddPhotoFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<AdAddPhotoFragment>("presenter", null, AdAddPhotoPresenter::class.java) {

        override fun bind(target: AdAddPhotoFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as AdAddPhotoPresenter
        }

        override fun providePresenter(delegated: AdAddPhotoFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
