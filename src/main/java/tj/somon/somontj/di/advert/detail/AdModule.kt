package tj.somon.somontj.di.advert.detail

import dagger.Module
import dagger.Provides

import tj.somon.somontj.presentation.my.advert.create.IBaseAdView
import tj.somon.somontj.presentation.my.advert.create.contracts.AdYoutubeContract
import tj.somon.somontj.presentation.my.advert.create.presenter.AdYoutubePresenter

/**
 * Module of the advert sub-component. It carries the step view of the older ad-creation screens
 * when one is given; without one (the advert page) Dagger builds it itself and no step presenter
 * is asked for.
 */
@Module
class AdModule(private val view: IBaseAdView? = null) {

    /**
     * The video step's presenter, bound to the module's view, which must be that step's view.
     */
    @Provides
    fun youtubePresenter(): AdYoutubeContract.Presenter =
        AdYoutubePresenter(requireNotNull(view) as AdYoutubeContract.View)
}
