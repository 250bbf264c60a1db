package tj.somon.somontj.presentation.favorites.search

import android.content.Context
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.model.system.FlowRouter
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.global.BasePresenter
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.utils.AppSettings

/**
 * The user's saved searches: the list with the count of matching and of new adverts, the push
 * switch, deleting, and opening a search as a listing (inside the favourites flow). When the
 * screen is opened for one saved search (showSavedSearch, e.g. from a push), that search is opened
 * as soon as it is known; a model with no query is looked up by its id among the loaded searches.
 */
@InjectViewState
class SearchPresenter(
    private val router: FlowRouter,
    private val savedSearchModel: SavedSearchModel,
    private val showSavedSearch: Boolean,
    private val eventTracker: EventTracker
) : BasePresenter<SearchView>() {

    @Inject
    lateinit var schedulers: SchedulersProvider

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var savedSearchInteractor: SavedSearchInteractor

    /** Whether the search the screen was opened for is still to be opened. */
    private var pendingSearch = showSavedSearch && (savedSearchModel.rawQuery != null || savedSearchModel.id > 0)

    private var searches: List<SavedSearchModel> = emptyList()

    init {
        Application.getInstance().componentHolder.appComponent.inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (pendingSearch && savedSearchModel.rawQuery != null) {
            pendingSearch = false
            openSearch(savedSearchModel)
        }
        loadSearches()
    }

    /** Loads the list again (its counters change as adverts are posted). */
    fun loadSearches() {
        if (!AppSettings.isLogged()) {
            showList(emptyList())
            return
        }
        viewState.showProgress(true)
        connect(
            savedSearchInteractor.loadFavoriteSearch()
                .observeOn(schedulers.ui())
                .doFinally { viewState.showProgress(false) }
                .subscribeBy(
                    onSuccess = { list ->
                        showList(list)
                        openPendingSearch(list)
                    },
                    onError = { error ->
                        Timber.e(error)
                        viewState.showError(context.getString(R.string.network_error_try_again))
                    }
                )
        )
    }

    private fun showList(list: List<SavedSearchModel>) {
        searches = list
        viewState.showSearches(list)
        viewState.showEmptyView(list.isEmpty(), AppSettings.isLogged())
    }

    private fun openPendingSearch(list: List<SavedSearchModel>) {
        if (!pendingSearch) return
        pendingSearch = false
        list.firstOrNull { it.id == savedSearchModel.id }?.let { openSearch(it) }
    }

    fun onShowAdsClicked(model: SavedSearchModel) {
        openSearch(model)
    }

    /** Opens the listing of a saved search; its new adverts are marked in it. */
    private fun openSearch(model: SavedSearchModel) {
        val query = model.rawQuery ?: return
        val filter = savedSearchInteractor.getFilterByRawQuery(query)
        router.navigateTo(Screens.SavedListing(filter, ArrayList(model.newAds), model.id))
    }

    /** Turns the push for new adverts of a saved search on or off (the switch was toggled). */
    fun onSwitchNotification(model: SavedSearchModel) {
        connect(
            savedSearchInteractor.switchNotification(model.id, !model.isPushActive)
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onSuccess = { updated ->
                        showList(searches.map { if (it.id == updated.id) updated.withTitlesOf(it) else it })
                    },
                    onError = { error ->
                        Timber.e(error)
                        // The list is shown again as it was, which puts the switch back.
                        viewState.showSearches(searches.toList())
                        viewState.showError(context.getString(R.string.network_error_try_again))
                    }
                )
        )
    }

    fun onDeleteClicked(id: Int) {
        viewState.showProgress(true)
        connect(
            savedSearchInteractor.delete(id)
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onComplete = {
                        viewState.showProgress(false)
                        showList(searches.filter { it.id != id })
                    },
                    onError = { error ->
                        Timber.e(error)
                        viewState.showProgress(false)
                        viewState.showError(context.getString(R.string.network_error_try_again))
                    }
                )
        )
    }

    /**
     * The reply to the push switch describes the search by its criteria (titles); the map of the
     * list's copy is kept, as the rows are drawn from it.
     */
    private fun SavedSearchModel.withTitlesOf(old: SavedSearchModel): SavedSearchModel = apply {
        if (verboseTitles.isEmpty()) verboseTitles = old.verboseTitles
    }
}
