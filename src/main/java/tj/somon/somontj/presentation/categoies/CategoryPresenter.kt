/*
 * Drives the main categories screen. It first loads cities and then categories, then zips
 * recommendations with the main-screen info, and pushes a new item list to the view as each piece
 * arrives. If that chain fails, it falls back to locally stored info. State shared between
 * callbacks lives in screenInfo, recommendations, customGalleries and screenInfoIsLoaded, and
 * buildItems merges these into the list the view receives. The filter is built once from
 * preferences and reused for the filter screen and for opening listings, while favourite toggles
 * re-sync the favourite flags on recommended ads.
 */
package tj.somon.somontj.presentation.categoies

import android.content.res.Resources

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import moxy.InjectViewState

import timber.log.Timber

import tj.somon.somontj.R
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.model.CustomGallery
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.Recommendation
import tj.somon.somontj.model.interactor.cloneAd
import tj.somon.somontj.model.interactor.ads.AdsInteractor
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.model.system.message.SystemMessage
import tj.somon.somontj.model.system.message.SystemMessageNotifier
import tj.somon.somontj.presentation.global.BasePresenter
import tj.somon.somontj.retrofit.response.LocationArea
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.model.CustomGalleryItem
import tj.somon.somontj.ui.categories.model.EmptySpace
import tj.somon.somontj.ui.categories.model.LoadingAdItem
import tj.somon.somontj.ui.categories.model.LoadingHeader
import tj.somon.somontj.ui.categories.model.LoadingHeaderItem
import tj.somon.somontj.ui.categories.model.MainScreenAdItem
import tj.somon.somontj.ui.categories.model.MainScreenHeaderItem
import tj.somon.somontj.ui.categories.model.RecommendationItem
import tj.somon.somontj.ui.categories.model.ReloadAds
import tj.somon.somontj.ui.categories.model.ShowAllAds
import tj.somon.somontj.ui.filter.AdCity
import tj.somon.somontj.ui.filter.AdFilter
import tj.somon.somontj.ui.listing.AdListMVP
import tj.somon.somontj.utils.Networks
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.utils.RxUtils
import tj.somon.somontj.realm.States

/**
 * Every subscription is handed to connect(), so BasePresenter owns its disposal.
 */
@InjectViewState
class CategoryPresenter @Inject constructor(
    private val liteAdInteractor: LiteAdInteractor,
    private var adsInteractor: AdsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val currencyInteractor: CurrencyInteractor,
    private val categoryInteractor: CategoryInteractor,
    private val cityInteractor: CityInteractor,
    private val eventTracker: EventTracker,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val schedulers: SchedulersProvider,
    private val prefManager: PrefManager,
    private val resources: Resources
) : BasePresenter<CategoriesView>() {

    /**
     * Uses a comma as the decimal separator and a dot for grouping, so 12345 formats as "12.345".
     */
    private val adsCountFormat: DecimalFormat
    /**
     * Stays null until main-screen info arrives; while it is null, buildItems leaves out the whole
     * ads section and its footer.
     */
    private var screenInfo: MainScreenInfo? = null
    /**
     * Becomes true only after the full network load in loadContent succeeds; loadRecommendations
     * does nothing until then.
     */
    private var screenInfoIsLoaded: Boolean = false
    /**
     * Last known recommendations, reused when rebuilding the list after only one source changes.
     */
    private var recommendations: List<Recommendation> = emptyList()
    /**
     * Stays empty if the gallery request fails, so rebuilt lists simply have no gallery section.
     */
    private var customGalleries = emptyList<CustomGallery>()
    /**
     * Always built through createFilterBuilder, so its business type is ALL.
     */
    private var adFilter: AdFilter

    init {
        val adsPerPageFormatSymbols = DecimalFormatSymbols()
        adsPerPageFormatSymbols.decimalSeparator = ','
        adsPerPageFormatSymbols.groupingSeparator = '.'
        // The pattern groups digits by three and shows no fraction for whole counts, e.g. 1234567
        // becomes "1.234.567".
        this.adsCountFormat = DecimalFormat("#,##0.###", adsPerPageFormatSymbols)
        // Restores the saved cities, location area and map polygon as the starting filter.
        adFilter = createFilterBuilder(prefManager.cities(), prefManager.getLocationArea())
            .withMapPolygon(prefManager.getMapPolygon())
            .build()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadContent()

        val cities = adFilter.cities
        // The filter indicator is active when any one of cities, location or polygon is set.
        viewState.updateFilterState(!cities.isEmpty()
                || adFilter.location != null
                || adFilter.mapPolygon != null)

        // Settings and currency refresh run independently of the content load and do not affect
        // the item list.
        updatePaymentState()
        updateCurrencySettings()
    }

    fun loadContent() {
        // The loading placeholders go out on subscription, before cities are requested, so the
        // screen is never blank.
        val categoriesObservable = cityInteractor
            .loadCities()
            .andThen(categoryInteractor.getCategories())
            .doOnSubscribe {
                viewState.showLiteCategories(getLoadingLiteCategories())
                viewState.showScreenContent(getLoadingMainScreenItems())
            }

        // Switches to the UI thread because the callback writes to viewState; it shows a partial
        // list before main info arrives.
        val recommendationsSingle = recommendationsSingle()
            .observeOn(schedulers.ui())
            .doOnSuccess {
                recommendations = it
                val items = buildItems(recommendations, screenInfo, showReload = false)
                if (items.isNotEmpty()) {
                    viewState.showScreenContent(items)
                }
            }
        // Stores main info as soon as it arrives and renders it with whatever recommendations and
        // galleries are already cached.
        val mainInfoSingle = liteAdInteractor
            .getMainScreenInfo()
            .doOnSuccess {
                screenInfo = it
                viewState.showScreenContent(buildItems(recommendations, it, customGalleries))
            }

        // Categories must complete before either Single is subscribed; the zip then emits only
        // when both succeed, and any failure goes to onError. Only connection errors show a
        // message, but every error tries the local cache. On success, firstStartDone makes later
        // recommendationsSingle calls fetch real data, and the "All" entry with id -1 is put
        // before the rubrics.
        val screenInfoDisposable = categoriesObservable.andThen(recommendationsSingle.zipWith(mainInfoSingle)).subscribeBy(
            onError = {
                if (Networks.isConnectionException(it)) {
                    showConnectionMessage()
                }
                loadLocalInfo()
            },
            onSuccess = {
                prefManager.firstStartDone()

                val mainInfo = it.second
                searchHint(mainInfo.advertsCount)
                val rubrics = mainInfo.rubrics
                viewState.showLiteCategories(listOf(getAllLiteCategory(-1), *rubrics.toTypedArray()))
                viewState.showScreenContent(buildItems(it.first, mainInfo, customGalleries, false))
                screenInfoIsLoaded = true
            }
        )

        connect(screenInfoDisposable)

        // The gallery request runs alongside the main chain, so its result may land before or
        // after main info; either way the list is rebuilt from the current cached state.
        val galleryDisposable = adsInteractor
            .customGallery()
            .subscribeBy(
                onError = { Timber.e("customGallery error = ${it.localizedMessage}") },
                onSuccess = {
                    customGalleries = it
                    viewState.showScreenContent(buildItems(recommendations, screenInfo, customGalleries, false))
                }
            )

        connect(galleryDisposable)
    }

    /**
     * Shows cached main info with no recommendations and showReload set, so the list ends with
     * ReloadAds instead of ShowAllAds. If even the cache fails, the screen shows ReloadAds alone.
     */
    private fun loadLocalInfo() {
        val localMainScreenInfoDisposable = liteAdInteractor.getLocalMainScreenInfo()
            .subscribeBy(
                onError = {
                    Timber.e(it, "loadLocalInfo error = ${it.localizedMessage}")
                    viewState.showScreenContent(listOf(ReloadAds))
                },
                onSuccess = {
                    searchHint(it.advertsCount)
                    val cats = mutableListOf<LiteCategory>()
                    cats.add(getAllLiteCategory(-1))
                    cats.addAll(it.rubrics)
                    viewState.showLiteCategories(cats)
                    viewState.showScreenContent(buildItems(listOf(), it, customGalleries, true))
                }
            )

        connect(localMainScreenInfoDisposable)
    }

    private fun searchHint(advertsCount: Int) {
        // For example, 1500 ads becomes "1.500" inside the hint string.
        val formattedAdsCount = adsCountFormat.format(advertsCount)
        val searchHint = resources.getString(R.string.category_search_hint, formattedAdsCount)
        viewState.showSearchHint(searchHint)
    }

    fun refreshFilter(filter: AdFilter) {
        // Only cities, location and polygon are copied from the incoming filter; any other field
        // it carries, such as a category, is dropped.
        this.adFilter = createFilterBuilder(filter.cities, filter.location)
            .withMapPolygon(filter.mapPolygon)
            .build()
        viewState.updateFilterState(filter.cities.isNotEmpty()
                || filter.location != null
                || filter.mapPolygon != null)
    }

    fun updateScreen() {
        // fromCallable reads the cached recommendations at subscription time. Each ad is replaced
        // by the result of cloneAd() with isFavorite set from the combined favourite ids.
        val recommendationsObservable = Observable
            .fromCallable { recommendations }
            .zipWith(getFavoriteIds())
            .flatMap {
                val favoriteIds = it.second
                val recommendations = it.first.asSequence()
                    .map { recommendation ->
                        recommendation.copy(
                            adverts = recommendation.adverts.map { ad ->
                                ad.cloneAd().apply { isFavorite = favoriteIds.contains(ad.id) }
                            }
                        )
                    }
                    .toList()

                Observable.just(recommendations)
            }
            .doOnNext { recommendations = it }

        // Main info is fetched again so the ads section reflects current favourites too;
        // firstOrError turns the chain into one result and fails if nothing is emitted.
        val disposable = recommendationsObservable
            .flatMap { recommendations ->
                liteAdInteractor.getMainScreenInfo()
                    .toObservable()
                    .map { Pair(recommendations, it) }
            }
            .firstOrError()
            .subscribeBy(
                onError = { Timber.e(it, "updateScreen error = ${it.localizedMessage}") },
                onSuccess = {
                    viewState.showScreenContent(buildItems(it.first, it.second, customGalleries, false))
                    recommendations = it.first
                }
            )

        connect(disposable)
    }

    /**
     * Concatenates the ids from getFavoriteIds and getLocalFavoriteIds(false); duplicates are
     * kept, which contains() tolerates.
     */
    private fun getFavoriteIds(): Observable<List<Int>> = liteAdInteractor
        .run {
            getFavoriteIds()
                .zipWith(getLocalFavoriteIds(false))
                .map { it.first.toList() + it.second.toList() }
        }
        .toObservable()

    /**
     * Builds the list in this order: EmptySpace; a header and carousel for each recommendation
     * that has ads; a header and item for each gallery; and, when main info is present, an
     * optional header, the ad items and a footer. For example, two recommendations (one of them
     * empty), one gallery and three ads give 1+2+2+1+3+1 = 10 items.
     */
    private fun buildItems(
        recommendations: List<Recommendation>,
        mainInfo: MainScreenInfo?,
        customGalleries: List<CustomGallery>? = null,
        showReload: Boolean = false
    ): MutableList<ScreenItem> {

        val items = mutableListOf<ScreenItem>()
        items.add(EmptySpace)

        recommendations.forEach { recommendation ->
            val adverts = recommendation.adverts
            if (adverts.isNotEmpty()) {
                val title = getRecommendationTitle(recommendation.title)
                items.add(
                    MainScreenHeaderItem(
                        title = title,
                        url = recommendation.friendlyUrl
                    )
                )
                items.add(RecommendationItem(recommendation = recommendation))
            }
        }

        // A null gallery list adds nothing, the same as an empty one.
        customGalleries?.forEach {
            items.add(MainScreenHeaderItem(title = it.title, url = it.galleryUrl, isShowArrow = true))
            items.add(CustomGalleryItem(customGallery = it))
        }

        if (mainInfo != null) {
            val adverts = mainInfo.adverts
            // The "all ads" header appears only when there are ads, but the footer below is added
            // either way.
            if (adverts.isNotEmpty()) {
                items.add(
                    MainScreenHeaderItem(
                        title = resources.getString(R.string.all_ads),
                        isShowArrow = false
                    )
                )
            }

            items.addAll(adverts.map(::MainScreenAdItem))
            // ReloadAds is chosen only on the local-cache path; every network path passes false
            // and gets ShowAllAds.
            items.add(if (showReload) ReloadAds else ShowAllAds)
        }


        return items
    }

    fun loadRecommendations() {
        // Skipped until the first full load has succeeded, so it never races loadContent's
        // placeholders.
        if (!screenInfoIsLoaded) return

        val recommendationsAndMainInfoSingle = recommendationsSingle()
            .zipWith(liteAdInteractor.getMainScreenInfo())
            .doOnSuccess { screenInfo = it.second }
            .doOnSubscribe {
                // Placeholder recommendations are shown while the ads already on screen stay put;
                // if screenInfo is still unknown, the ads section gets loading placeholders
                // instead.
                val screenItems = mutableListOf<ScreenItem>()
                screenItems.add(EmptySpace)
                screenItems.addAll(getLoadingRecommendations())

                screenInfo?.let {
                    val adverts = it.adverts
                    if (adverts.isNotEmpty()) {
                        screenItems.add(
                            MainScreenHeaderItem(
                                title = resources.getString(R.string.all_ads),
                                isShowArrow = false
                            )
                        )
                        screenItems.addAll(adverts.map(::MainScreenAdItem))
                    }
                    screenItems.add(ShowAllAds)
                } ?: screenItems.addAll(getLoadingMainInfo())

                viewState.showScreenContent(screenItems)
            }

        val disposable = recommendationsAndMainInfoSingle
            .subscribeBy(
                onError = {
                    screenInfo?.let {
                        viewState.showScreenContent(buildItems(recommendations, it, customGalleries, false))
                    }
                },
                onSuccess = {
                    recommendations = it.first
                    viewState.showScreenContent(buildItems(it.first, it.second, customGalleries, false))
                }
            )
        connect(disposable)
    }

    fun handleFavoriteClick(
        isChecked: Boolean,
        id: Int,
        isUpdateRecommendation: Boolean = false
    ) {
        // An IllegalAccessException sends the user to login with the ad id. Any other error shows
        // a message and calls updateScreen so the favourite flags shown match the stored ones.
        connect(
            liteAdInteractor.updateFavoriteState(isChecked, id).subscribeBy(
                onError = {
                    if (it is IllegalAccessException) {
                        viewState.openLoginScreen(id)
                    } else {
                        if (Networks.isConnectionException(it)) showConnectionMessage() else ErrorHandling.handleHttpError(it)
                        updateScreen()
                    }
                },
                onComplete = {
                    if (isUpdateRecommendation) {
                        // Does nothing before the first successful load, because
                        // loadRecommendations checks screenInfoIsLoaded.
                        loadRecommendations()
                    }
                }
            )
        )
    }

    fun onFilterClicked() {
        viewState.openFilterScreen(adFilter)
    }

    fun openListing(categoryId: Int) {
        val cities = adFilter.cities
        // Builds a new filter with the category added; the stored adFilter keeps no category.
        val filter = createFilterBuilder(cities, adFilter.location)
            .withMapPolygon(adFilter.mapPolygon)
            .withCategory(categoryId)
            .build()
        viewState.openFilteredListing(filter)
    }

    /**
     * On first start no request is made and the list is empty; loadContent's success clears that
     * state.
     */
    private fun recommendationsSingle(): Single<List<Recommendation>> =
        if (prefManager.isFirstStart()) Single.just(emptyList())
        else adsInteractor.recommendations()

    private fun showConnectionMessage() {
        val message = resources.getString(R.string.network_connect_error_try_again)
        systemMessageNotifier.send(SystemMessage(message))
    }

    /**
     * viewType fills LiteCategory's first argument: -1 for the real "All" entry, -999 for the
     * placeholder.
     */
    private fun getAllLiteCategory(viewType: Int) = LiteCategory(
        viewType,
        title = resources.getString(R.string.category_all),
        icon = R.drawable.ic_category_all,
        parentId = -1
    )

    private fun getLoadingMainScreenItems(): List<ScreenItem> {
        val items = mutableListOf<ScreenItem>()

        // On first start recommendations come back empty, so no recommendation placeholders are
        // shown.
        if (prefManager.isFirstStart()) {
            items.addAll(getLoadingMainInfo())
        } else {
            items.addAll(getLoadingRecommendations())
            items.addAll(getLoadingMainInfo())
        }

        return items
    }

    private fun getLoadingMainInfo(): List<ScreenItem> {
        val items = mutableListOf<ScreenItem>()
        // One header placeholder followed by ten ad placeholders.
        items.add(LoadingHeader)
        repeat(10) { items.add(LoadingAdItem) }
        return items
    }

    private fun getLoadingRecommendations(): List<ScreenItem> {
        // With nothing cached, a single generic placeholder header and carousel are shown.
        if (recommendations.isEmpty()) {
            return listOf(
                LoadingHeaderItem,
                RecommendationItem(recommendation = Recommendation(isLoading = true))
            )
        }

        val items = mutableListOf<ScreenItem>()
        // Once recommendations are cached, each one that has ads keeps its real title header over
        // a loading carousel, so the layout keeps its shape during reloads.
        recommendations.forEach {
            val adverts = it.adverts
            if (adverts.isNotEmpty()) {
                items.add(
                    MainScreenHeaderItem(
                        title = getRecommendationTitle(it.title),
                        url = it.friendlyUrl
                    )
                )
                items.add(RecommendationItem(recommendation = Recommendation(isLoading = true)))
            }
        }

        return items
    }

    // Placeholder categories (id -999) shown while the real ones load
    private fun getLoadingLiteCategories(): MutableList<LiteCategory> {
        // Twelve entries in all: the "All" placeholder plus eleven blank ones.
        val items = mutableListOf<LiteCategory>()
        items.add(getAllLiteCategory(-999))
        repeat(11) { items.add(LiteCategory(-999)) }
        return items
    }

    /**
     * An empty title falls back to a default string resource.
     */
    private fun getRecommendationTitle(title: String): String = title.ifEmpty {
        resources.getString(R.string.empty_recommendation_title)
    }

    private fun updatePaymentState() {
        // Failures pass through retryWhen to RxUtils.retryCount with arguments 25 and 200 ms
        // before reaching onError. Each settings value updates States on the io scheduler.
        val disposable = settingsInteractor.settings()
            .observeOn(schedulers.io())
            .toObservable()
            .retryWhen { RxUtils.retryCount(it, 25, 200, TimeUnit.MILLISECONDS) }
            .subscribeBy(
                onError = { ErrorHandling.handleHttpError(it) },
                onNext = { States.updateFrom(it) }
            )

        connect(disposable)
    }

    private fun updateCurrencySettings() {
        // Completion is ignored; only errors are reported, through ErrorHandling.
        val disposable = currencyInteractor
            .updateCurrency()
            .subscribeBy(
                onError = { ErrorHandling.handleHttpError(it) },
                onComplete = { }
            )

        connect(disposable)
    }

    private fun createFilterBuilder(cities: List<AdCity>, location: LocationArea?): AdFilter.Builder {
        // The business type is fixed to ALL for every filter this presenter builds.
        return AdFilter.Builder()
            .withBusinessType(AdListMVP.BusinessType.ALL)
            .withCities(cities)
            .withLocation(location)
    }

    fun logIndexAdvertClick(liteAd: LiteAd) {
        // Logs a detail-view event to Firebase with the ad's id and its recombeeSource.
        eventTracker.logEvent(Event.RecombeeDetailView(liteAd.id, liteAd.recombeeSource), AnalyticsType.FIREBASE)
    }
}
