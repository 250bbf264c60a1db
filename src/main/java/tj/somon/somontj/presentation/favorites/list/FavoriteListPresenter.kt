package tj.somon.somontj.presentation.favorites.list

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.presentation.global.BasePresenter
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.base.ModelState
import tj.somon.somontj.ui.favorites.FavoriteMVP
import tj.somon.somontj.ui.favorites.FavoriteModel

/**
 * The user's favourite adverts (FavoriteModel): the server's list for a signed-in user, else the
 * adverts marked on this device; local changes are sent to the server before each load.
 */
@InjectViewState
class FavoriteListPresenter : BasePresenter<FavoriteListView>() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var aCategoryInteractor: CategoryInteractor

    @Inject
    lateinit var liteAdInteractor: LiteAdInteractor

    @Inject
    lateinit var eventTracker: EventTracker

    private val model: FavoriteMVP.Model

    init {
        Application.getInstance().componentHolder.appComponent.inject(this)
        model = FavoriteModel(context, apiService, LISTING_ID, aCategoryInteractor, liteAdInteractor)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        connect(
            model.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state -> onModelState(state) }, Timber::e)
        )
        connect(
            model.adChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ changes ->
                    viewState.showList(changes, model.timeZone)
                    if (changes.mAds.isNullOrEmpty()) viewState.showEmptyView() else viewState.hideEmptyView()
                }, Timber::e)
        )
    }

    private fun onModelState(state: ModelState) {
        when (state) {
            ModelState.NETWORK_LOADING_STARTED -> viewState.showLoadingProgress()
            ModelState.STARTED -> Unit
            else -> viewState.hideLoadingProgress()
        }
    }

    /** Loads the list again from its first page (local changes are sent first). */
    fun onRefresh() {
        model.refresh()
    }

    fun onScrolledToEnd() {
        if (model.canLoadMoreAds()) model.loadMoreAds()
    }

    /** The heart of a row was tapped: the advert leaves the favourites (or comes back). */
    fun onFavoriteClicked(ad: LiteAd) {
        val state = !ad.isFavorite
        connect(
            liteAdInteractor.updateFavoriteState(state, ad.id)
                .subscribeBy(
                    onError = { Timber.d(it, "Changing favorite state of ad %d failed", ad.id) },
                    onComplete = { Timber.d("Ad %d favorite = %s", ad.id, state) }
                )
        )
    }

    override fun onDestroy() {
        model.removeAllObservers()
        model.destroy()
        super.onDestroy()
    }

    private companion object {
        /** The key the favourites' listing rows are stored under. */
        const val LISTING_ID = "favorites"
    }
}
