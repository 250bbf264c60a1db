/*
 * Presents an ad listing screen: it holds the current AdFilter and view type, hands loading to a
 * ListingModel, and pushes what the model emits to a ListingView. Construction injects
 * dependencies and builds the model. The first attach looks up the filter's category, picks a view
 * type and then opens the subscriptions for ad changes, load states, category changes, fast
 * filters and saved searches. User actions build a new AdFilter with AdFilter.Builder and pass it
 * through onFilterChanged and updateFilter, which hand it to the model and refresh the menu, title
 * and location and order views. The fast filter items and the filter are kept in step in both
 * directions: a chosen item is written into the filter, and a changed filter is read back into the
 * items.
 */
package tj.somon.somontj.ui.listing

import android.content.Context
import android.content.res.Resources

import com.google.android.gms.maps.model.LatLngBounds

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.util.LinkedHashMap

import javax.inject.Inject

import moxy.InjectViewState

import timber.log.Timber

import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.profile.ProfileCache
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.extension.parseToPrice
import tj.somon.somontj.extension.toLatLng
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.FastFilter
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.ViewType
import tj.somon.somontj.model.fastfilter.FastFilterClickListener
import tj.somon.somontj.model.fastfilter.FastFilterItem
import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult
import tj.somon.somontj.model.interactor.ads.AdsInteractor
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.system.FilterType
import tj.somon.somontj.model.system.FlowRouter
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.global.BasePresenter
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.base.ModelState
import tj.somon.somontj.ui.filter.AdFilter
import tj.somon.somontj.ui.filter.MapRegion
import tj.somon.somontj.utils.AppSettings

@InjectViewState
class ListingPresenter(
        private val aContext: Context,

        val flowRouter: FlowRouter,

        filter: AdFilter,

        private val isSavedSearch: Boolean,

        private val savedSearchId: Int,

        listingIdentifier: String,

        viewType: ViewType,

        private val newAds: ArrayList<Int>,
        val resources : Resources) :
        BasePresenter<ListingView>() {

    /**
     * Each injected field is set by the inject call in the init block, which runs before the model
     * is built, so the model receives set values.
     */
    @Inject
    lateinit var mCategoryInteractor: CategoryInteractor

    @Inject
    lateinit var savedSearchInteractor: SavedSearchInteractor

    @Inject
    lateinit var cityInteractor: CityInteractor

    @Inject
    lateinit var schedulers: SchedulersProvider

    @Inject
    lateinit var adsInteractor: AdsInteractor

    @Inject
    lateinit var liteAdInteractor: LiteAdInteractor

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * Holds only the latest category-changes subscription, so that a resubscription can dispose
     * the previous one first.
     */
    private var mCategoryChangesSubscription: Disposable? = null


    /**
     * Latest saved-search model from the saved-search stream, or SavedSearchModel.EMPTY after the
     * -666 case. It is passed to the view along with the categories.
     */
    var mSubscribed: SavedSearchModel? = null

    var filter = filter
        private set
    var viewType = viewType
        private set

    @Inject
    lateinit var advertInteractor: AdvertInteractor

    /**
     * Read once by the first ad change that has no deletions, then cleared. While it is non-null,
     * the state subscription calls loadAds instead of loadMoreAds.
     */
    private var mSavedViewState: ListingViewState? = null

    private val mListingModel: AdListMVP.Model
    /**
     * Set by initialize and handed on unchanged when a category is picked, so the next listing
     * screen is opened with this parent view type.
     */
    private var mParentViewType: ViewType = ViewType.UNDEFINED

    /**
     * Passed to the model's initialize in the init block. It is declared null above that block and
     * nothing before it assigns a value.
     */
    private var mInitialAdCount: Int? = null

    /**
     * Chips shown above the list. After subscribeFastFilters or bindFastFilterByFilter, index 0
     * holds the general filter entry from filterItem and the other entries come from the model's
     * fast filters.
     */
    private var fastFilters: MutableList<FastFilterItem> = mutableListOf()

    /**
     * Category of the filter as found at the first attach; switchView uses its availableViewTypes.
     */
    private var currentCategory: Category? = null

    /**
     * One listener shared by every chip. It routes a tap to the picker for the chip's type, opens
     * the full filter for the FILTER entry and ignores any other type.
     */
    private val fastFilterClickListener = object : FastFilterClickListener {
        override fun fastFilterClicked(featureChoice: FastFilterChoiceResult) {
            when (featureChoice.filter.itemType) {
                FilterType.SINGLE_CHOICE -> handleSingleFeatureChoiceClick(featureChoice)
                FilterType.MULTIPLE_CHOICE -> handleMultiFeatureChoiceClick(featureChoice)
                FilterType.RANGE -> handleRangeFeatureChoiceClick(featureChoice)
                FilterType.OPTIONS_RANGE -> handleOptionRangeFeatureChoiceClick(featureChoice)
                FilterType.FILTER -> onFilterClicked()
                else -> {
                }
            }
        }

        // Clearing a chip is handled the same way for every type.
        override fun clearChoiceResult(featureChoice: FastFilterChoiceResult) {
            handleClearChoiceResult(featureChoice)
        }

    }


    /**
     * Runs once for the first view. The saved search's new-ad count is reset only when this
     * listing is a saved search.
     */
    override fun onFirstViewAttach() {
        onAttach()
        logViewCategory()
        if (isSavedSearch) {
            connect(savedSearchInteractor.resetNewAdCount(savedSearchId).subscribe {

            })
        }
    }

    /**
     * Init blocks and property initializers run in source order, so the fields above already hold
     * values here. The inject call must come first because ListingModel is built from the injected
     * interactors and schedulers. Here filter is the constructor parameter, which equals the
     * property at this point.
     */
    init {
        aContext.appComponent.inject(this)
        Timber.v("%s: ctor", ListingPresenter::class.java.simpleName)
        mListingModel = ListingModel(aContext, filter, listingIdentifier, savedSearchInteractor, newAds, isSavedSearch, mCategoryInteractor, adsInteractor, schedulers, eventTracker)
        mListingModel.initialize(this.filter, mInitialAdCount)
    }


    /**
     * getCategory completes empty when no category is found; that path still sets up the screen,
     * with the LINE view type.
     */
    fun onAttach() {
        connect(
                mCategoryInteractor.getCategory(filter.category)
                        .observeOn(schedulers.ui())
                        .subscribeBy(
                                onComplete = { initializeViewType() },
                                onSuccess = { initializeViewType(it) }
                        )
        )
    }

    /**
     * Starts every subscription in this order, once the category is known. The view type is the
     * category's default type, or LINE without a category. CARD is shown as LINE, so a category
     * whose default is CARD starts in LINE.
     */
    private fun initializeViewType(currentCategory: Category? = null) {
        this.currentCategory = currentCategory
        viewType = currentCategory?.defaultViewType ?: ViewType.LINE
        viewType = if (viewType == ViewType.CARD) ViewType.LINE else viewType
        viewState?.initialize(this.currentCategory?.availableViewTypes, viewType)
        subscribeAdChanges()
        subscribeState()
        resubscribeCategoryChanges()
        viewState?.invalidateMenu()
        updateTitle()
        viewState?.updateViewTypeMenuIcon(viewType)
        subscribeFastFilters()
        resubscribeOnSearch()
    }

    /**
     * Both selections go through switchView, which keeps the map region only for MAP.
     */
    fun onListSelected() {
        switchView(ViewType.LINE)
    }


    fun onMapSelected() {
        switchView(ViewType.MAP)
    }

    /**
     * The scroll position is reset before the model reloads, so the view does not keep an offset
     * into the old list.
     */
    fun onRefresh() {
        viewState?.resetScrolling()
        mListingModel.refresh()
    }

    fun onAdItemClicked(aAd: LiteAd) {
        viewState?.showAdDetails(aAd, false)
    }

    /**
     * Only sends the new state. An IllegalAccessException is shown as a login prompt for this ad,
     * and every other error is only logged.
     */
    fun onFavoriteClicked(id: Int, state: Boolean) {
        connect(liteAdInteractor.updateFavoriteState(state, id)
                .subscribeBy(onError = {
                    if (it is IllegalAccessException) {
                        viewState.showLoginWithFavorite(id)
                    }

                    Timber.d("Changing favorite state for ad with id = $id throw error ${it.localizedMessage}")
                }, onComplete = {

            Timber.d("Ad with id = $id, changed favorite to state = $state")
        })
        )

    }

    /**
     * The ad's own favorite flag is set before the request and is not reverted when the request
     * fails.
     */
    fun onFavoriteClicked(ad: LiteAd, state: Boolean) {
        val id = ad.id
        ad.setFavorite(state)
        connect(
                liteAdInteractor.updateFavoriteState(state, id)
                        .subscribeBy(onError = {
                            if (it is IllegalAccessException) {
                                viewState.showLoginWithFavorite(id)
                            }

                            Timber.d("Changing favorite state for ad with id = $id throw error ${it.localizedMessage}")
                        }, onComplete = {

                    Timber.d("Ad with id = $id, changed favorite to state = $state")
                })
        )

    }


    /**
     * canLoadMoreAds guards against paging past the end.
     */
    fun onScrolledToEnd() {
        Timber.d("TAG onScrolledToEnd called can load more ads: %s", mListingModel.canLoadMoreAds())
        if (mListingModel.canLoadMoreAds()) {
            mListingModel.loadMoreAds()
        }
    }

    /**
     * Copies every part of the current filter except the category and opens a new listing screen
     * with it. This presenter's own filter is left unchanged.
     */
    fun onCategorySelected(categoryId: Int) {
        val filter = AdFilter.Builder()
                .withCategory(categoryId)
                .withMaxPrice(this@ListingPresenter.filter.maxPrice)
                .withMinPrice(this@ListingPresenter.filter.minPrice)
                .withOnlyExchange(this@ListingPresenter.filter.isOnlyExchange)
                .withSearchString(this@ListingPresenter.filter.searchString)
                .withBusinessType(this@ListingPresenter.filter.businessType)
                .withQueryParams(this@ListingPresenter.filter.queryParams)
                .withCoordinate(this@ListingPresenter.filter.mapRegion)
                .withLocation(this@ListingPresenter.filter.location)
                .withOrder(this@ListingPresenter.filter.order)
                .withCities(this@ListingPresenter.filter.cities)
                .withMapPolygon(this@ListingPresenter.filter.mapPolygon)
                .build()
        // mParentViewType stays UNDEFINED unless initialize was called.
        flowRouter.navigateTo(Screens.FilteredListing(filter, mParentViewType))
    }

    /**
     * The full filter screen opens with the current filter; its result is expected back through
     * onFilterChanged.
     */
    fun onFilterClicked() {
        viewState?.showFilterActivity(filter)
    }

    /**
     * Single point where a filter is applied. A different filter is first read back into the
     * chips, then stored and handed to the model. An equal filter only reloads the same ads. In
     * both cases the view and the title are refreshed, and the category and saved-search streams
     * are resubscribed.
     */
    private fun updateFilter(filter: AdFilter) {
        if (this@ListingPresenter.filter != filter) {
            bindFastFilterByFilter(filter)
            this@ListingPresenter.filter = filter
            mListingModel.setFilter(filter)
        } else {
            mListingModel.loadAds()
        }
        viewState?.showLocationFilter(this.filter)
        viewState?.showOrder(this.filter)
        viewState?.resetScrolling()
        viewState?.invalidateMenu()
        updateTitle()
        resubscribeCategoryChanges()
        resubscribeOnSearch()
    }

    /**
     * Map camera callback: the progress is shown before the filter is rebuilt with the visible
     * bounds as its map region.
     */
    fun onMapAdRequest(aBounds: LatLngBounds) {
        viewState?.showLoadingProgress()
        // Every other field is copied from the current filter. For example, southwest (38.5, 68.7)
        // and northeast (38.6, 68.9) give MapRegion(38.5, 68.7, 38.6, 68.9).
        val filter = AdFilter.Builder()
                .withCategory(this@ListingPresenter.filter.category)
                .withMaxPrice(this@ListingPresenter.filter.maxPrice)
                .withMinPrice(this@ListingPresenter.filter.minPrice)
                .withBusinessType(this@ListingPresenter.filter.businessType)
                .withOnlyExchange(this@ListingPresenter.filter.isOnlyExchange)
                .withSearchString(this@ListingPresenter.filter.searchString)
                .withQueryParams(this@ListingPresenter.filter.queryParams)
                .withOrder(this.filter.order)
                .withMapPolygon(this.filter.mapPolygon)
                .withLocation(this@ListingPresenter.filter.location)
                .withCoordinate(MapRegion(aBounds.southwest.latitude, aBounds.southwest.longitude, aBounds.northeast.latitude, aBounds.northeast.longitude))
                .withCities(this.filter.cities)
                .build()
        updateFilter(filter)
    }

    /**
     * The category is looked up for the new filter's category, not the current one, so the view
     * type can be checked against it.
     */
    fun onFilterChanged(adFilter: AdFilter) {

        // If the new category supports the current view type, the filter is applied directly.
        // Otherwise the view switches to the category's default type, and `switchView` rebuilds
        // the new filter for it. With no category, the filter is applied as is.
        fun filterChanged(category: Category?) =
                category?.let {
                    if (it.availableViewTypes.contains(viewType)) {
                        updateFilter(adFilter)
                        viewState?.invalidateMenu()
                        viewState?.updateViewTypeMenuIcon(viewType)
                    } else {
                        switchView(it.defaultViewType, adFilter)
                    }
                } ?: run {
                    updateFilter(adFilter)
                    viewState?.invalidateMenu()
                    viewState?.updateViewTypeMenuIcon(viewType)
                }

        connect(
                mCategoryInteractor.getCategory(adFilter.category)
                        .observeOn(schedulers.ui())
                        .subscribeBy(
                                onComplete = { filterChanged(null) },
                                onSuccess = { filterChanged(it) }
                        )
        )
    }

    /**
     * The progress shown here is hidden by the saved-search subscription, on a result or on an
     * error.
     */
    fun verifySavedSearch() {
        viewState?.showProgress(true)
        mListingModel.verifySavedSearch()
    }

    /**
     * The outcome arrives through the model's savedSearch stream.
     */
    private fun subscribeOnSavedSearch() {
        mListingModel.storeSearch()
    }

    /**
     * Turns each batch from the model into a list update on the main thread and uses the batch's
     * category for display. An error ends the stream and is only logged.
     */
    private fun subscribeAdChanges() {
        val disposable: Disposable = mListingModel.adChanges()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                // One change at a time: its category lookup ends before the next change is shown,
                // so an older change never replaces a newer one.
                .concatMapCompletable { changes ->
                    val hasDeletions = changes.mAds.isEmpty()
                            && changes.deletionRanges != null
                            && changes.deletionRanges!!.isNotEmpty()

                    // A batch that only deletes ads (no ads in it, at least one deletion range)
                    // never takes the saved view state, so the state is kept for a later batch
                    // with ads.
                    val listingViewState = when {
                        hasDeletions -> null
                        mSavedViewState != null -> {
                            Timber.v("%s savedViewState -> EXISTS", ListingPresenter::class.java.simpleName)
                            val state = mSavedViewState
                            mSavedViewState = null
                            state
                        }
                        else -> {
                            Timber.v("%s savedViewState -> NEW", ListingPresenter::class.java.simpleName)
                            null
                        }
                    }

                    // The category view is logged only when the number of insertion ranges equals
                    // the number of ads in the batch, for example 20 ranges for 20 ads. A user
                    // without a profile is logged as -1.
                    if (changes.insertionRanges?.size == changes.mAds.size) {
                        eventTracker.logEvent(Event.CategoryViewEvent(mListingModel.adsCount, filter.category, ProfileCache.getInstance().profile?.id ?: -1))
                    }

                    // The title is refreshed on each batch because it shows the model's current ad
                    // count.
                    updateTitle()
                    // ignoreElement turns the category lookup into a Completable for
                    // concatMapCompletable. A missing category still shows the list, without a
                    // category.
                    mCategoryInteractor.getCategory(filter.category)
                            .observeOn(schedulers.ui())
                            .doOnComplete {
                                showList(changes, listingViewState)
                            }
                            .doOnSuccess {
                                showList(changes, listingViewState,it)
                            }
                            .ignoreElement()

                }.subscribe({}, { Timber.e(it) })
        connect(disposable)
    }

    /**
     * The menu icon is updated before the list, so both reflect the same viewType.
     */
    private fun showList(changes: AdChanges, state: ListingViewState? , category:Category? = null){
        viewState?.updateViewTypeMenuIcon(viewType)
        viewState?.showList(changes, state, mListingModel.timeZone,category, viewType)
    }

    /**
     * Starts loading when the model's states are subscribed and maps each state to the progress
     * indicator.
     */
    private fun subscribeState() {

        val disposable: Disposable = mListingModel.states()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // start loading as soon as the states are observed
                    if (mSavedViewState == null) {
                        // With no saved view state, paging continues only if the model reports
                        // more ads. With a saved state, the ads are loaded afresh.
                        if (mListingModel.canLoadMoreAds()) {
                            mListingModel.loadMoreAds()
                        }
                    } else {
                        mListingModel.loadAds()
                    }
                }
                .subscribe({ aState ->
                    Timber.v("ListingModel: %s", aState)
                    // Any state other than NETWORK_LOADING_STARTED hides the progress. The second
                    // argument is true only for NETWORK_ERROR, and the first is false for saved
                    // searches.
                    if (aState === ModelState.NETWORK_LOADING_STARTED) {
                        viewState?.showLoadingProgress()
                    } else {
                        viewState?.hideLoadingProgress(!isSavedSearch, aState === ModelState.NETWORK_ERROR)
                        // After ALL_LOADED_MAIN, the next page is requested right away whenever
                        // the model can load more.
                        if (aState === ModelState.ALL_LOADED_MAIN && mListingModel.canLoadMoreAds()) {

                            mListingModel.loadMoreAds()
                        }
                    }
                }, { Timber.e(it) })
        connect(disposable)
    }

    /**
     * Clears one chip and drops its values from a copy of the current filter. A price chip also
     * clears the min and max price on the builder. queryParams is a multi-valued map, so removeAll
     * drops every value under a key.
     */
    private fun handleClearChoiceResult(result: FastFilterChoiceResult) {
        val filter = result.filter
        val builder = AdFilter.Builder().withFilter(this.filter)

        if (filter.isPriceFilterItem) {
            builder.withMaxPrice(null).withMinPrice(null)
        }
        val newFilter = builder.build()

        // Every chip with the same slug is emptied. Choice types remove the slug key, and range
        // types remove both the minName and maxName keys.
        fastFilters
                .withIndex()
                .forEach {
                    if (it.value.filter.slug == filter.slug) {
                        clearFastFiltersValues(it.index, result)
                        when (filter.itemType) {
                            FilterType.SINGLE_CHOICE, FilterType.MULTIPLE_CHOICE -> newFilter.queryParams.removeAll(filter.slug)
                            FilterType.RANGE, FilterType.OPTIONS_RANGE -> {
                                newFilter.queryParams.removeAll(filter.minName)
                                newFilter.queryParams.removeAll(filter.maxName)
                            }
                            else -> {
                            }
                        }
                    }
                }

        // The emptied chips are shown before the filter is applied, and onFilterChanged then
        // rebinds them from the new filter.
        viewState.showFastFilters(fastFilters)
        onFilterChanged(newFilter)


    }

    /**
     * FastFilterItem is rebuilt with copy rather than changed in place: only values and
     * verboseValues are emptied, and the slug, names and choices stay.
     */
    private fun clearFastFiltersValues(i: Int, result: FastFilterChoiceResult) {
        val fastFilters = fastFilters
        fastFilters[i] = fastFilters[i].copy(featureChoice =
        result.copy(filter = result.filter.copy(
                values = emptyList(),
                verboseValues = emptyList())))
    }

    /**
     * The four picker handlers only open the matching picker. The picked result comes back through
     * handleFastFilterResultSelection.
     */
    private fun handleSingleFeatureChoiceClick(result: FastFilterChoiceResult) {
        viewState.showSingleChoiceFragment(result)
    }

    private fun handleMultiFeatureChoiceClick(result: FastFilterChoiceResult) {
        viewState.showMultiChoiceFragment(result)
    }

    private fun handleRangeFeatureChoiceClick(result: FastFilterChoiceResult) {
        viewState.showRangeChoiceFragment(result)
    }

    private fun handleOptionRangeFeatureChoiceClick(result: FastFilterChoiceResult) {
        viewState.showOptionRangeChoiceFragment(result)
    }

    /**
     * The filter with the new order is passed to the view's saveFilter before it is applied.
     */
    fun handleSortBySelection(key: String) {
        val filter = AdFilter.Builder().withFilter(this.filter).withOrder(key).build()
        viewState.saveFilter(filter)
        onFilterChanged(filter)

    }

    /**
     * INPUT filters are dropped, and the general filter entry is put at index 0. fastFilters keeps
     * its own copy of the list, so later index writes to it do not change the list already handed
     * to the view.
     */
    private fun subscribeFastFilters() {
        connect(mListingModel.fastFilters()
                .observeOn(schedulers.ui())
                .subscribeBy(onError = { Timber.e(it.localizedMessage) },
                        onNext = { list ->
                            val items = list
                                    .asSequence()
                                    .map { if (it.itemType != FilterType.INPUT) FastFilterChoiceResult(it) else null }
                                    .filterNotNull()
                                    .map { FastFilterItem(it, fastFilterClickListener) }
                                    .toMutableList()

                            items.add(0, filterItem())
                            fastFilters = items.toList().toMutableList()
                            viewState.showFastFilters(items)
                        }))
    }

    /**
     * Builds the general filter chip. It holds one checked choice when the filter has anything set
     * besides the category, or has cities or a location, and no choices otherwise, so the chip can
     * show whether extra filters are active.
     */
    fun filterItem(): FastFilterItem {
        val checkedRawChoices = if (filter.isSetExceptCategory() || filter.cities.isNotEmpty() || filter.location != null) listOf("") else listOf()
        val filter = FastFilter(aContext.getString(R.string.filters),
                "filter",
                FilterType.FILTER,
                mapOf(),
                checkedRawChoices,
                listOf(),
                false,
                "",
                false)
        val featureItem = FastFilterChoiceResult(filter = filter)
        return FastFilterItem(featureItem, fastFilterClickListener)
    }


    /**
     * Every chip with the matching slug writes the result into the filter and is replaced with the
     * chosen values, and the chips are shown again.
     */
    fun handleFastFilterResultSelection(choiceResult: FastFilterChoiceResult) {
        fastFilters
                .withIndex()
                .forEach {
                    if (it.value.filter.slug == choiceResult.filter.slug) {
                        bindFilterByFastFilters(choiceResult)
                        fastFilters[it.index] = FastFilterItem(choiceResult, fastFilterClickListener)
                        viewState.showFastFilters(fastFilters)
                    }
                }
    }

    /**
     * Rebuilds every chip's values from the given filter. The FILTER entry and any other type fall
     * into the else branch and are dropped, then a fresh general entry is put back at index 0. The
     * result replaces fastFilters.
     */
    private fun bindFastFilterByFilter(filter: AdFilter) {
        val list = fastFilters.asSequence().map { item ->
            val fastFilter = item.featureChoice.filter
            val queryParams = filter.queryParams

            when (fastFilter.itemType) {
                FilterType.RANGE -> {
                    // Price chips read minPrice and maxPrice and not queryParams, and a value of
                    // zero or less becomes null. For example, min 0 and max 500 give [null,
                    // "500"].
                    if (fastFilter.isPriceFilterItem) {
                        val list: List<String?> = listOf(filter.minPrice?.takeIf { it > BigDecimal.ZERO }?.toString(),
                                filter.maxPrice?.takeIf { it > BigDecimal.ZERO }?.toString())
                        item.featureChoice.copy(filter = fastFilter.copy(values = list, verboseValues = list))
                    } else {
                        // Non-price ranges take the first value under minName and maxName, so both
                        // the values and their labels are the raw strings.
                        val list: List<String?> = listOf(queryParams.get(fastFilter.minName).firstOrNull(), queryParams.get(fastFilter.maxName).firstOrNull())
                        item.featureChoice.copy(filter = fastFilter.copy(values = list, verboseValues = list))
                    }
                }
                FilterType.OPTIONS_RANGE -> {
                    val list: List<String?> = listOf(queryParams.get(fastFilter.minName).firstOrNull(), queryParams.get(fastFilter.maxName).firstOrNull())
                    // The labels come from the choices map keyed by the raw values, so a raw value
                    // with no entry gets a null label.
                    val labels = listOf(fastFilter.choices[list.getOrNull(0)], fastFilter.choices[list.getOrNull(1)])
                    item.featureChoice.copy(filter = fastFilter.copy(values = list, verboseValues = labels))
                }
                FilterType.SINGLE_CHOICE -> {
                    val key = fastFilter.slug
                    // A missing key still yields a one-element values list, with its label looked
                    // up the same way.
                    val value = queryParams.get(key).firstOrNull() ?: ""
                    val list: List<String> = listOf(value)
                    val labels = listOf(fastFilter.choices[value])
                    item.featureChoice.copy(filter = fastFilter.copy(values = list, verboseValues = labels))
                }
                FilterType.MULTIPLE_CHOICE -> {
                    // Every value under the slug becomes a selected choice, each labeled through
                    // choices.
                    val values = queryParams.get(fastFilter.slug).toList()
                    val list: List<String> = queryParams.get(fastFilter.slug).toList()
                    val labels = values.map { fastFilter.choices[it] }
                    item.featureChoice.copy(filter = fastFilter.copy(values = list, verboseValues = labels))
                }
                else -> null
            }
        }
                .filterNotNull()
                .map { FastFilterItem(it, fastFilterClickListener) }
                .toMutableList()
        list.add(0, filterItem())
        viewState.showFastFilters(list)
        fastFilters = list
    }

    /**
     * Writes one chip's result into a copy of the current filter. A price chip sets minPrice and
     * maxPrice from the first and second values and leaves queryParams as they are. Other types
     * first drop the old values under their keys and then add the new ones, for example values
     * ["a", "b"] put two entries under the slug. The new filter is saved through the view and then
     * applied.
     */
    private fun bindFilterByFastFilters(result: FastFilterChoiceResult) {
        val filter = result.filter
        val builder = AdFilter.Builder().withFilter(this.filter)
        if (filter.isPriceFilterItem) {
            builder.withMinPrice(filter.firstValue.parseToPrice())
            builder.withMaxPrice(filter.secondValue.parseToPrice())
        }

        val newFilter = builder.build()
        val queryParams = newFilter.queryParams

        when (filter.itemType) {
            FilterType.SINGLE_CHOICE -> {
                queryParams.removeAll(filter.slug)
                queryParams.put(filter.slug, filter.values.firstOrNull())
            }
            FilterType.MULTIPLE_CHOICE -> {
                queryParams.removeAll(filter.slug)
                filter.values.forEach {
                    queryParams.put(filter.slug, it)
                }
            }
            FilterType.RANGE -> {
                if (!filter.isPriceFilterItem) {
                    queryParams.removeAll(filter.minName)
                    queryParams.put(filter.minName, filter.firstValue)
                    queryParams.removeAll(filter.maxName)
                    queryParams.put(filter.maxName, filter.secondValue)
                }
            }
            FilterType.OPTIONS_RANGE -> {
                queryParams.removeAll(filter.minName)
                queryParams.put(filter.minName, filter.firstValue)
                queryParams.removeAll(filter.maxName)
                queryParams.put(filter.maxName, filter.secondValue)
            }
            else -> {
            }
        }
        viewState.saveFilter(newFilter)
        onFilterChanged(newFilter)
    }

    /**
     * The refresh decision on visibility is left to the model.
     */
    fun onViewVisibleToUser() {
        mListingModel.refreshOnVisibleToUser()
    }

    /**
     * An existing subscription (non-null and not EMPTY) is cancelled. Otherwise a user who is not
     * logged in is sent to log in with the model, and a logged-in user stores the search.
     */
    fun onSubscriber(model: SavedSearchModel?) {
        if (model != null && model != SavedSearchModel.EMPTY) {
            unsubscribeFromSearch(model)
        } else if (!AppSettings.isLogged()) {
            viewState?.showLoginWithSavedModel(model)
        } else {
            subscribeOnSavedSearch()
        }
    }

    fun onCancelSavedSearch() {
        mListingModel.cancelSavedSearch()
    }

    private fun unsubscribeFromSearch(model: SavedSearchModel) {
        mListingModel.unSubscribeSavedSearch(model)
    }

    /**
     * Only records the parent view type, which is used later by onCategorySelected.
     */
    fun initialize(aParentViewType: ViewType) {
        Timber.v("%s initialize", ListingPresenter::class.java.simpleName)
        mParentViewType = aParentViewType
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    /**
     * Logs the listing page with the search text, business type and, only when set, the prices as
     * floats, together with the category's parent list. Nothing is shown, so the result is
     * observed on the io scheduler.
     */
    private fun logViewCategory() {
        connect(mCategoryInteractor.getParents(filter.category)
                .observeOn(Schedulers.io())
                .subscribeBy(
                        onError = { Timber.e(it) },
                        onSuccess = { list ->
                            eventTracker.logEvent(Event.ListingPage(LinkedHashMap<String, Any?>().apply {
                                put("search_text", filter.searchString)
                                put("business_type", filter.businessType.serverType)
                                filter.minPrice?.let { put("min_price", it.toFloat()) }
                                filter.maxPrice?.let { put("max_price", it.toFloat()) }
                            }, list), AnalyticsType.DEFAULT)
                        })
        )
    }

    /**
     * Each saved-search result or error hides the progress started by verifySavedSearch. The view
     * receives the model, the current filter and whether the map is shown.
     */
    private fun resubscribeOnSearch() {
        val disposable: Disposable = mListingModel.savedSearch()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aSavedSearchModel ->
                    viewState?.showProgress(false)
                    val isMap = viewType === ViewType.MAP
                    // The id -666 is handled apart from the rest: the view gets EMPTY, mSubscribed
                    // becomes EMPTY and the rawQuery is shown as an error. Any other id is taken
                    // as the current subscription.
                    when (aSavedSearchModel.id) {
                        -666 -> {
                            viewState?.setSubscriberForSavedSearch(SavedSearchModel.EMPTY, filter, isMap)
                            mSubscribed = SavedSearchModel.EMPTY
                            viewState?.showSavedSearchError(aSavedSearchModel.rawQuery)
                        }
                        else -> {
                            viewState?.setSubscriberForSavedSearch(aSavedSearchModel, filter, isMap)
                            mSubscribed = aSavedSearchModel
                        }
                    }
                }, { aThrowable ->
                    viewState?.showProgress(false)
                    viewState?.showSavedSearchError(aThrowable.message)
                    ErrorHandling.handleWarningException(aThrowable)
                })
        connect(disposable)
    }

    /**
     * Copies the filter given, or the current one by default, and keeps its map region only when
     * switching to MAP. For example, going from MAP to LINE drops the bounds, so the list is no
     * longer limited to the last map view.
     */
    private fun switchView(viewType: ViewType, filter: AdFilter = this.filter) {
        eventTracker.logEvent(Event.ChangeViewMode, AnalyticsType.DEFAULT)
        // The listing has no CARD screen: a category's CARD default shows as LINE, as at the start.
        this.viewType = if (viewType == ViewType.CARD) ViewType.LINE else viewType
        viewState?.initialize(currentCategory?.availableViewTypes,this.viewType)
        val isMap = this.viewType === ViewType.MAP

        val builder = AdFilter.Builder()
                .withCategory(filter.category)
                .withMaxPrice(filter.maxPrice)
                .withMinPrice(filter.minPrice)
                .withOnlyExchange(filter.isOnlyExchange)
                .withSearchString(filter.searchString)
                .withBusinessType(filter.businessType)
                .withQueryParams(filter.queryParams)
                .withOrder(filter.order)
                .withLocation(filter.location)
                .withCities(filter.cities)
                .withMapPolygon(filter.mapPolygon)

        // The region is not added to the builder when not on the map.
        if (isMap) {
            builder.withCoordinate(filter.mapRegion)
        }
        val newFilter = builder.build()

        updateFilter(newFilter)
        viewState?.invalidateMenu()
        viewState?.updateViewTypeMenuIcon(this.viewType)
    }

    /**
     * The title is a plural string for the model's ad count. With a location set, the names found
     * for that point are added as a city suffix, or the bare title is used when no names come
     * back. Without a location, the wordy form of the cities list is added when it is not empty.
     */
    private fun updateTitle() {
        val title = resources.getQuantityString(R.plurals.somon, mListingModel.adsCount, ListingFragment.adsCountFormat.format(mListingModel.adsCount))
        if (filter.location != null) {
            connect(cityInteractor.geoPointName(filter.location!!.toLatLng()).subscribeBy(
                    onError = { Timber.e(it) },
                    onSuccess = { list ->
                        viewState?.showSearchHint(if (list.isNotEmpty()) {
                            "$title " + resources.getString(R.string.suffix_city, list.joinToString { it.name })
                        } else {
                            title
                        })
                    }
            ))

        } else {
            connect(cityInteractor.toWordy(filter.cities).subscribeBy(
                    onSuccess = { viewState?.showSearchHint(if (it.isNotEmpty()) "$title " + resources.getString(R.string.suffix_city, it) else title) }
            ))
        }
    }

    /**
     * Not used for saved searches. Any live subscription is disposed first, so only one category
     * stream feeds the view. On the map the categories are replaced by an empty list.
     */
    private fun resubscribeCategoryChanges() {
        if (isSavedSearch) {
            return
        }

        if (mCategoryChangesSubscription != null && !mCategoryChangesSubscription!!.isDisposed) {
            mCategoryChangesSubscription!!.dispose()
        }

        mCategoryChangesSubscription =
                mListingModel.categoryChanges()
                        .map{it.mCategories}
                        .map{if (viewType == ViewType.MAP) listOf() else it}
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ categories ->
                            Timber.v("resubscribeCategoryChanges: showExpandedCategories")
                            viewState?.showCategories(categories, mSubscribed, filter)
                        }, { Timber.e(it) })

        connect(mCategoryChangesSubscription!!)
    }

    /**
     * A breadcrumb opens a new listing the same way a category pick does.
     */
    fun onBreadcrumbClicked(categoryId: Int) {
        onCategorySelected(categoryId)
    }

    companion object
}
