/*
 * Loads an ad listing page by page through AdsInteractor, turns each page into ordered LiteAd rows
 * in Realm under listingIdentifier, and gives the presenter Realm change streams for those rows
 * and their child categories. Paging runs in two phases: the main filter is loaded until it has no
 * next page, then, when the category allows it, a copy of the filter with the other-region flag is
 * paged the same way. Progress is reported through one ModelState subject whose latest value also
 * gates further loads. A separate subject carries the saved-search state for the current filter.
 * refresh and setFilter wipe the stored rows and reset every counter before loading again.
 */
package tj.somon.somontj.ui.listing

import android.content.Context
import android.text.TextUtils

import com.google.common.base.Optional
import com.google.gson.JsonParser

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

import java.io.InputStreamReader
import java.util.Date
import java.util.concurrent.atomic.AtomicLong

import retrofit2.HttpException

import timber.log.Timber

import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.ChildCategory
import tj.somon.somontj.model.CustomGallery
import tj.somon.somontj.model.FastFilter
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.LiteAdWrap
import tj.somon.somontj.model.data.server.response.FastFilterRemote
import tj.somon.somontj.model.data.server.response.LiteAdRemote
import tj.somon.somontj.model.interactor.ads.AdsInteractor
import tj.somon.somontj.model.interactor.ads.PageInfo
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.realm.Advertises
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.statistic.AnalyticsType.DEFAULT
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.base.ModelState
import tj.somon.somontj.ui.base.ModelState.ALL_LOADED_ADDITIONAL
import tj.somon.somontj.ui.base.ModelState.ALL_LOADED_MAIN
import tj.somon.somontj.ui.base.ModelState.NETWORK_LOADING_ENDED
import tj.somon.somontj.ui.base.ModelState.STARTED
import tj.somon.somontj.ui.filter.AdFilter
import tj.somon.somontj.ui.listing.AdListMVP.CategoryChanges
import tj.somon.somontj.ui.listing.model.CategoryType
import tj.somon.somontj.ui.listing.model.CategoryType.EMPTY
import tj.somon.somontj.ui.listing.model.CategoryType.GALLERY
import tj.somon.somontj.ui.listing.model.CategoryType.PREMIUM
import tj.somon.somontj.ui.listing.model.CategoryType.PREMIUM_ADS
import tj.somon.somontj.ui.listing.model.CategoryType.TITLE_FROM_OTHER_LOCATION
import tj.somon.somontj.ui.listing.model.CategoryType.TOP
import tj.somon.somontj.ui.listing.model.CategoryType.TOP_ADS
import tj.somon.somontj.utils.AppSettings

/**
 * newAds holds ad ids to flag as new when their rows are built; isSavedSearch suppresses fast
 * filters and the saved-search stream for this listing.
 */
class ListingModel(
    private val context: Context,
    private var filter: AdFilter,
    private val listingIdentifier: String,
    private val savedSearchInteractor: SavedSearchInteractor,
    private val newAds: List<Int>,
    private val isSavedSearch: Boolean,
    private val categoryInteractor: CategoryInteractor,
    private val adsInteractor: AdsInteractor,
    private val schedulers: SchedulersProvider,
    private val eventTracker: EventTracker
) : AdListMVP.Model {

    /**
     * A BehaviorSubject, so canLoadMoreAds and loadMoreAdsWithOrder can read the latest state
     * synchronously through value; it holds null until initialize or refresh emits.
     */
    private val modelStateSubject: BehaviorSubject<ModelState> = BehaviorSubject.create()
    /**
     * A PublishSubject, so only subscribers present when the first main page arrives receive its
     * fast filters.
     */
    private var fastFilterSubject: PublishSubject<List<FastFilter>> = PublishSubject.create()
    /**
     * Replays the last saved-search result to each new subscriber of savedSearch; EMPTY signals
     * that no saved search matches.
     */
    private var mSearchSubcriber: BehaviorSubject<SavedSearchModel> = BehaviorSubject.create()
    private val mDisposable = CompositeDisposable()
    /**
     * The page request in flight, kept so the next load can cancel it.
     */
    private var loadAdvertDisposable: Disposable? = null

    /**
     * Kept in a field so the async results and their change listener stay referenced while
     * adChanges is subscribed.
     */
    private var mAllAsync: RealmResults<LiteAd>? = null
    /**
     * Total count from the last main-page response; null means no main page has arrived since the
     * last refresh, which triggers the child-category update.
     */
    private var mCachedAdsCount: Int? = null
    /**
     * Null until the first other-region page arrives, which is what makes the section title
     * placeholder appear exactly once.
     */
    private var mCachedAdsCountOtherRegion: Int? = null
    private var mCategories: RealmResults<ChildCategory>? = null
    /**
     * Empty means the next main request asks for the first page; otherwise it holds the response's
     * next value.
     */
    private var nextPage: String = ""
    private var otherRegionNextPage: String = ""
    private var mAdChangesSubject: PublishSubject<AdChanges>? = null
    private var mCategoryPublishSubject: PublishSubject<CategoryChanges>? = null

    private val mMaxTopInRotation: Long = AppSettings.getTopsPerPage(context).toLong()
    private val advertPeriod: Int = AppSettings.getAdvertPeriod(context)
    private val mMaxPremiumInRotation: Long = AppSettings.getPremiumsPerPage(context).toLong()

    /**
     * Ordinary rows start after two reserved blocks; with 3 tops and 5 premiums per page the
     * premium block starts at 0, the top block at 15, and ordinary rows at 13 + 15 = 28.
     */
    private val mInsertionOrder = AtomicLong(((10 + mMaxTopInRotation) + (10 + mMaxPremiumInRotation)))
    private val mInsertionPremiumOrder = AtomicLong(0)
    private val mInsertionTopOrder = AtomicLong(10 + mMaxPremiumInRotation)

    private var mLoadedTops: Int = 0
    private var mLoadedPremiums: Int = 0

    private var mSubscribe: Disposable? = null
    /**
     * Non-null switches loadMoreAdsWithOrder to the other-region branch; it is set once the main
     * listing is exhausted and cleared only by refresh.
     */
    private var noLocationFilter: AdFilter? = null
    /**
     * Set after the first successful saved-search lookup, so later page loads stop requesting it.
     */
    private var isSavedSearchLoaded = false

    /**
     * Must run before adChanges is subscribed, because that stream dereferences the ad-changes
     * subject created here.
     */
    override fun initialize(aFilter: AdFilter, cachedAdsCount: Int?) {
        Timber.v("%s initialize", ListingModel::class.java.simpleName)
        mCachedAdsCount = cachedAdsCount
        mAdChangesSubject = PublishSubject.create()
        filter = aFilter

        sendModelState(ModelState.STARTED)
    }

    /**
     * True while the main listing is neither finished nor loading; after ALL_LOADED_MAIN it is
     * still true when the filter has an area and the category shows other-region adverts, until
     * that phase finishes or is loading. NETWORK_ERROR leaves loading allowed, so a retry is
     * possible. The category lookup blocks the calling thread.
     */
    override fun canLoadMoreAds(): Boolean {
        return (
            modelStateSubject.value !in arrayOf(
                ModelState.ALL_LOADED_ADDITIONAL,
                ModelState.ALL_LOADED_MAIN,
                ModelState.NETWORK_LOADING_STARTED
            )
            ) ||
            filter.hasArea() && getCategory().isPresent && getCategory().get().isShowOtherRegionsAdverts &&
            modelStateSubject.value !in arrayOf(
                ModelState.ALL_LOADED_ADDITIONAL,
                ModelState.NETWORK_LOADING_STARTED
            )
    }

    /**
     * Requests the saved search together with the page only until one lookup has succeeded.
     */
    override fun loadMoreAds() {
        loadMoreAdsWithOrder(!isSavedSearchLoaded)
    }

    private fun loadMoreAdsWithOrder(isNeedLoadSavedSearch: Boolean) {
        // -1 means no category; analytics are sent only for a real category id.
        val categoryId = if (filter.category == -1) null else filter.category
        val mapFilter = filter.isMapFilter

        // Once the main listing is exhausted, the next call builds the other-region filter, and
        // from then on every call takes the second branch.
        if (modelStateSubject.value == ModelState.ALL_LOADED_MAIN) {
            noLocationFilter = AdFilter
                .Builder()
                .withFilter(filter)
                .withOtherRegion(true)
                .build()
        }

        // Cancels a still-running page so two responses cannot append rows at once; the ENDED
        // emission keeps start and end states paired before the new start.
        val savedLoadAdvertDisposable = loadAdvertDisposable
        if (savedLoadAdvertDisposable != null && !savedLoadAdvertDisposable.isDisposed) {
            savedLoadAdvertDisposable.dispose()
            sendModelState(ModelState.NETWORK_LOADING_ENDED)
        }

        sendModelState(ModelState.NETWORK_LOADING_STARTED)

        // The main branch runs while no other-region filter exists; map filters request 100 items
        // per page, lists 18.
        val disposable = if (noLocationFilter == null) {
            val pageInfo = PageInfo(if (mapFilter) 100 else 18).apply {
                loadedItemsCount = mCachedAdsCount
                this.nextPage = this@ListingModel.nextPage
            }

            adsInteractor.loadAllAdverts(filter, pageInfo)
                .subscribeBy(
                    onError = {
                        Timber.e(it)
                        sendModelState(ModelState.NETWORK_ERROR)
                    },
                    onSuccess = {
                        if (!isSavedSearch && nextPage.isNullOrEmpty()) {
                            // Fast filters are taken only from the first main page, since nextPage
                            // is still empty here, and never for a saved-search listing.
                            handleFastFilter(it.fastFilters)
                        }

                        nextPage = it.next ?: ""
                        if (mCachedAdsCount == null) {
                            // Child categories are replaced only on the first main page after a
                            // refresh, while the cached count is still null.
                            updateChildCategories(it.childCategories ?: emptyList())
                        }
                        mCachedAdsCount = it.count

                        val fromDB = if (mCachedAdsCount == 0) {
                            // A count of 0 stores a single EMPTY placeholder row, so the listing
                            // has one row to render as its empty state.
                            mutableListOf(createNativePlaceHolder(EMPTY, mInsertionOrder.incrementAndGet()))
                        } else {
                            processAdvert(it.results)
                        }

                        if (fromDB.isNotEmpty()) {
                            // Writes the page's rows and passes one less than the current
                            // insertion order to the top-visibility update.
                            Advertises.liteUpdateAds(fromDB, false, categoryInteractor)
                            Advertises.updateTopsToVisibleInListing(mInsertionOrder.get() - 1)
                        }

                        categoryId?.run { sendAnalyticsEvent(this) }
                        sendModelState(if (nextPage.isNullOrEmpty()) ALL_LOADED_MAIN else NETWORK_LOADING_ENDED)

                        if (isNeedLoadSavedSearch) {
                            // Runs after the page is stored and its state has been emitted.
                            loadSavedSearches()
                        }
                    }
                )
        } else {
            // Other-region pages always request 18 items and track their own count and next-page
            // value.
            val pageInfo = PageInfo(18).apply {
                loadedItemsCount = mCachedAdsCountOtherRegion
                nextPage = this@ListingModel.otherRegionNextPage
            }
            adsInteractor.loadAllAdverts(noLocationFilter!!, pageInfo)
                .subscribeBy(
                    onError = {
                        Timber.e(it)

                        sendModelState(ModelState.NETWORK_ERROR)
                    },
                    onSuccess = {
                        otherRegionNextPage = it.next ?: ""
                        val fromDB = mutableListOf<LiteAd>()

                        if (mCachedAdsCountOtherRegion == null && it.results.isNotEmpty()) {
                            // The section title goes in front of the first non-empty other-region
                            // batch, taking the next order value so it sorts before those ads.
                            fromDB.add(
                                createNativePlaceHolder(
                                    TITLE_FROM_OTHER_LOCATION,
                                    mInsertionOrder.incrementAndGet()
                                )
                            )
                        }
                        val hasNext = if (mapFilter) false else it.next != null
                        mCachedAdsCountOtherRegion = it.count

                        fromDB.addAll(processAdvert(it.results))

                        if (fromDB.isNotEmpty()) {
                            // For a map filter hasNext is false, so a single other-region page
                            // ends the listing with ALL_LOADED_ADDITIONAL.
                            Advertises.liteUpdateAds(fromDB, false, categoryInteractor)
                        }

                        categoryId?.run { sendAnalyticsEvent(this) }
                        sendModelState(
                            if (hasNext) NETWORK_LOADING_ENDED else ALL_LOADED_ADDITIONAL
                        )

                        if (isNeedLoadSavedSearch) {
                            loadSavedSearches()
                        }
                    }
                )
        }

        // Added to the composite as well, so refreshData's clear cancels it too.
        loadAdvertDisposable = disposable
        mDisposable.add(disposable)
    }

    private fun handleFastFilter(fastFilters: List<FastFilterRemote>?) {
        // A null list becomes an empty list, so subscribers still receive an emission.
        fastFilterSubject.onNext((fastFilters ?: emptyList()).map { it.toDomain() })
    }

    private fun sendAnalyticsEvent(categoryId: Int) {
        // Failures of the parent lookup are ignored; one page-view event is logged per
        // successfully loaded page.
        mDisposable += categoryInteractor.getParents(categoryId)
            .subscribeBy(
                onError = {},
                onSuccess = {
                    eventTracker.logEvent(Event.ListingPageView(it), DEFAULT)
                }
            )
    }

    private fun sendModelState(state: ModelState) {
        modelStateSubject.onNext(state)
    }

    /**
     * Exposes the subject directly, so late subscribers miss earlier emissions.
     */
    override fun fastFilters(): Observable<List<FastFilter>> {
        return fastFilterSubject
    }

    /**
     * Reads the stored rows once, sorted by order, and emits detached copies without change
     * ranges; nothing is emitted if initialize has not created the subject.
     */
    override fun loadAds() {
        Timber.v("%s loadAds", ListingModel::class.java.simpleName)

        SafeRealm.get().realm().use { realm ->
            val localAds = realm.where(LiteAd::class.java)
                .equalTo("listId", listingIdentifier)
                .sort("order")
                .findAll()

            mAdChangesSubject?.let {
                val changes = AdChanges()
                // copyFromRealm detaches the objects, so the list stays usable after use closes
                // the Realm.
                localAds?.let { ads -> changes.mAds = realm.copyFromRealm(ads) }
                it.onNext(changes)
            }
        }
    }

    /**
     * Deferred so each subscription opens its own Realm and async query; every later change emits
     * detached copies with their change ranges on the shared subject. When the stream ends,
     * doFinally removes the listeners and closes that Realm.
     */
    override fun adChanges(): Observable<AdChanges> {
        return Observable.defer {
            val realm: Realm = SafeRealm.get().realm()

            mAllAsync = realm
                .where(LiteAd::class.java)
                .equalTo("listId", listingIdentifier)
                .sort("order")
                .findAllAsync()

            mAllAsync?.addChangeListener { localAds, changeSet ->
                val subject = mAdChangesSubject!!
                val changes = AdChanges()
                changes.mAds = realm.copyFromRealm(localAds)
                changes.deletionRanges = changeSet.deletionRanges
                changes.insertionRanges = changeSet.insertionRanges
                changes.changeRanges = changeSet.changeRanges
                subject.onNext(changes)
            }
            val results = mAllAsync
            return@defer mAdChangesSubject!!.doFinally {
                results?.removeAllChangeListeners()
                realm.close()
            }
        }
    }

    /**
     * Gives an empty stream for saved-search listings and for filters with no search criteria.
     */
    override fun savedSearch(): Observable<SavedSearchModel> {
        return if (!isSavedSearch && canSubscribeOnSearch(filter)) {
            mSearchSubcriber
        } else {
            Observable.empty()
        }
    }

    /**
     * Unlike adChanges, each subscription creates a new subject; the emitted results are live
     * Realm objects, not copies, so they are usable only while this Realm is open.
     */
    override fun categoryChanges(): Observable<CategoryChanges> {
        return Observable.defer {
            mCategoryPublishSubject = PublishSubject.create()
            val realm: Realm = SafeRealm.get().realm()
            mCategories = realm.where(ChildCategory::class.java)
                .equalTo("listId", listingIdentifier)
                .sort("name", Sort.ASCENDING)
                .findAllAsync()

            mCategories?.addChangeListener { mCategories, changeSet ->
                val changes = CategoryChanges()
                changes.mCategories = mCategories
                changes.deletionRanges = changeSet.deletionRanges
                changes.insertionRanges = changeSet.insertionRanges
                changes.changeRanges = changeSet.changeRanges

                mCategoryPublishSubject?.let {
                    // Skips emitting once the subject has completed.
                    if (!it.hasComplete()) {
                        it.onNext(changes)
                    }
                }
            }
            val categories = mCategories
            return@defer mCategoryPublishSubject!!.doFinally {
                categories?.removeAllChangeListeners()
                realm.close()
            }
        }
    }

    override fun states(): Observable<ModelState> {
        return modelStateSubject
    }

    /**
     * fromCallable runs on the subscribing thread, and observeOn affects only what follows, so the
     * reset and the first requests run on the caller's thread. The order matters: the wipe and the
     * counter reset must finish before the new STARTED state and the first page request.
     */
    override fun refresh() {
        Single
            .fromCallable {
                noLocationFilter = null
                refreshData()

                sendModelState(STARTED)

                loadSavedSearches()
                loadMoreAds()
            }
            .observeOn(schedulers.io())
            .subscribe()
    }

    /**
     * Returns 0 until the first main page reports a count.
     */
    override fun getAdsCount(): Int {
        return mCachedAdsCount ?: 0
    }

    /**
     * A new filter always triggers a full reset and reload.
     */
    override fun setFilter(aFilter: AdFilter) {
        filter = aFilter
        refresh()
    }

    /**
     * Absent when the filter has no category or the lookup finds none; the lookup blocks.
     */
    fun getCategoryId(): Optional<Int> {
        return if (filter.category == -1) {
            Optional.absent<Int>()
        } else {
            Optional.fromNullable(getAdCategoryById(filter.category)?.id)
        }
    }

    /**
     * Resolves the id through getCategoryId, then loads the category itself.
     */
    override fun getCategory(): Optional<Category> {
        val categoryId = getCategoryId()
        if (!categoryId.isPresent) {
            return Optional.absent()
        }
        return Optional.fromNullable(getAdCategoryById(categoryId.get()))
    }

    override fun getTimeZone(): String {
        return AppSettings.getTimezone(context)!!
    }

    /**
     * Emits EMPTY whether the delete succeeds or fails, so the UI returns to the unsubscribed
     * state either way.
     */
    override fun unSubscribeSavedSearch(aSubscribe: SavedSearchModel) {
        mDisposable.add(
            savedSearchInteractor
                .delete(aSubscribe.id)
                .observeOn(schedulers.io())
                .subscribe(Action { mSearchSubcriber.onNext(SavedSearchModel.EMPTY) }, Consumer {
                    Timber.e(it)
                    mSearchSubcriber.onNext(SavedSearchModel.EMPTY)
                })
        )
    }

    override fun refreshOnVisibleToUser() {
        loadSavedSearches()
    }

    override fun cancelSavedSearch() {
        mSearchSubcriber.onNext(SavedSearchModel.EMPTY)
    }

    /**
     * Looks for an existing saved search matching the filter and stores one only if none exists;
     * the first element is emitted, or EMPTY for an empty result.
     */
    override fun verifySavedSearch() {
        val disposable = savedSearchInteractor.getSavedSearch(filter, true)
            .flatMap {
                if (it.isEmpty()) {
                    return@flatMap savedSearchInteractor.storeSearch(filter)
                }
                return@flatMap Single.just(it);
            }
            .observeOn(schedulers.io())
            .subscribe({
                when {
                    !it.isNullOrEmpty() -> mSearchSubcriber.onNext(it[0])
                    else -> mSearchSubcriber.onNext(SavedSearchModel.EMPTY)
                }
            }, {
                processSavedSearchErrors(it)
            })

        mDisposable.add(disposable)
    }

    /**
     * Stores the filter without checking for an existing match first.
     */
    override fun storeSearch() {
        mDisposable.add(
            savedSearchInteractor.storeSearch(filter)
                .observeOn(schedulers.io())
                .subscribe({
                    when {
                        !it.isNullOrEmpty() -> mSearchSubcriber.onNext(it[0])
                        else -> mSearchSubcriber.onNext(SavedSearchModel.EMPTY)
                    }
                }, {
                    processSavedSearchErrors(it)
                })
        )
    }

    /**
     * Server errors with a readable errors array become an ERROR model carrying the message;
     * anything else is reported as a warning and resets the state to EMPTY.
     */
    private fun processSavedSearchErrors(it: Throwable) {
        Timber.e(it)
        if (it is HttpException) {
            if (!tryToParseError(it)) {
                mSearchSubcriber.onNext(SavedSearchModel.EMPTY)
            }
        } else {
            ErrorHandling.handleWarningException(it)
            mSearchSubcriber.onNext(SavedSearchModel.EMPTY)
        }
    }

    /**
     * A body shaped like {"errors":["text"]} sets rawQuery to "text" and returns true; a missing
     * body, non-JSON, an empty array or any other exception returns false.
     */
    private fun tryToParseError(it: HttpException): Boolean {
        return try {
            val asJsonArray = it
                .response()
                ?.errorBody()
                ?.let {
                    JsonParser.parseReader(InputStreamReader(it.byteStream()))
                        .asJsonObject
                        .getAsJsonArray("errors")
                }

            if (asJsonArray != null) {
                val model = SavedSearchModel.ERROR
                model.rawQuery = asJsonArray[0].asString
                mSearchSubcriber.onNext(model)
                true
            } else {
                false
            }
        } catch (ignore: Throwable) {
            false
        }
    }

    /**
     * Emits the first matching saved search or EMPTY; errors are only logged and leave
     * isSavedSearchLoaded unchanged, so the next page load asks again.
     */
    private fun loadSavedSearches() {
        mSubscribe = savedSearchInteractor.getSavedSearch(filter, true)
            .observeOn(Schedulers.io())
            .subscribe({
                isSavedSearchLoaded = true
                mSearchSubcriber.onNext(if (it.isEmpty()) SavedSearchModel.EMPTY else it[0])
            }, {
                Timber.e(it)
            })
    }

    /**
     * blockingGet blocks the calling thread until the category lookup finishes.
     */
    private fun getAdCategoryById(categoryId: Int): Category? = categoryInteractor.getCategory(categoryId).blockingGet()

    /**
     * Each ad takes the next insertion order. With advertPeriod 10, an ad given order 29 meets (29
     * + 1) % 10 == 0, so an ad placeholder with order 30 follows it; placeholder orders are
     * therefore always multiples of the period.
     */
    private fun processAdvert(ads: List<LiteAdWrap>): List<LiteAd> {
        val fromDB = mutableListOf<LiteAd>()

        for (adWrap in ads) {
            // An entry without an ad still gets a fresh row, so gallery entries can be stored too.
            val liteAd = adWrap.liteAd ?: LiteAd()

            liteAd.listId = listingIdentifier
            liteAd.order = mInsertionOrder.incrementAndGet()
            liteAd.viewType = adWrap.viewType

            when (adWrap.type) {
                "premium" -> {
                    liteAd.premium = true
                    liteAd.internalKey = buildInternalKey(liteAd.listId, PREMIUM, liteAd.id, liteAd.order)
                }
                "gallery" -> {
                    // Galleries get a synthetic id from their order, for example order 40 gives
                    // 2000000040, matching the placeholder id scheme; unique orders keep these ids
                    // distinct.
                    liteAd.id = (liteAd.order + 2_000_000_000).toInt()
                    liteAd.internalKey = buildInternalKey(liteAd.listId, GALLERY, liteAd.id, liteAd.order)
                    liteAd.raised = Date()
                    liteAd.category = GALLERY.id

                    val gallery = adWrap.gallery
                    gallery?.run {
                        // Gallery contents are stored separately under the synthetic id.
                        adsInteractor.putGallery(
                            liteAd.id,
                            CustomGallery(
                                0,
                                0,
                                galleryUrl,
                                title,
                                adverts.map(LiteAdRemote::toDomain)
                            )
                        )
                    }
                }
                "top" -> {
                    liteAd.top = true
                    liteAd.internalKey = buildInternalKey(liteAd.listId, TOP, liteAd.id, liteAd.order)
                }
                "regular" -> {
                    liteAd.internalKey = buildInternalKey(liteAd.listId, CategoryType.NORMAL, liteAd.id, liteAd.order)
                }
            }

            liteAd.setNewAd(newAds.contains(liteAd.id))

            fromDB.add(liteAd)

            if (advertPeriod > 0 && ((mInsertionOrder.get() + 1) % advertPeriod == 0L)) {
                fromDB.add(createNativePlaceHolder(PREMIUM_ADS, mInsertionOrder.incrementAndGet()))
            }
        }

        return fromDB
    }

    /**
     * The composite key joins the identifier and the id, so identifier L and id 12 give L12.
     */
    private fun updateChildCategories(childCategories: List<ChildCategory>) {
        childCategories.forEach {
            it.listId = listingIdentifier
            it.compositeKey = listingIdentifier + it.id
        }

        Advertises.replaceChildCategories(listingIdentifier, childCategories)
    }

    /**
     * With the default id of -1, the id is 2_000_000_000 plus the order; only PREMIUM_ADS and
     * TOP_ADS types set the premium and top flags.
     */
    private fun createNativePlaceHolder(type: CategoryType, order: Long, id: Int = -1): LiteAd {
        val item = LiteAd()

        item.id = if (id == -1) (2_000_000_000 + order.toInt()) else id
        item.listId = listingIdentifier
        item.order = order
        item.raised = Date()
        item.category = type.id
        item.premium = type == PREMIUM_ADS
        item.top = type == TOP_ADS
        item.internalKey = buildInternalKey(item.listId, type, item.id, item.order)
        return item
    }

    private fun refreshData() {
        // Cancels in-flight requests first, so a late response cannot write rows after the wipe.
        mDisposable.clear()

        // Deletes this listing's ads and child categories in one transaction, which the change
        // listeners see as a single batch of deletions.
        SafeRealm.get().realm().use { realm ->
            realm.executeTransaction {
                it.where(LiteAd::class.java).equalTo("listId", listingIdentifier).findAll().deleteAllFromRealm()
                it.where(ChildCategory::class.java).equalTo("listId", listingIdentifier).findAll().deleteAllFromRealm()
            }
        }

        mCachedAdsCount = null
        mCachedAdsCountOtherRegion = null
        nextPage = ""
        otherRegionNextPage = ""

        mLoadedTops = 0
        mLoadedPremiums = 0

        // Restores the counters to their constructor values, so orders after a refresh start at
        // the same base.
        mInsertionPremiumOrder.set(0)
        mInsertionTopOrder.set(10 + mMaxPremiumInRotation)
        mInsertionOrder.set((10 + mMaxTopInRotation) + (10 + mMaxPremiumInRotation))
    }

    companion object {

        /**
         * True when any price bound, search text, map region, query parameter, category-only flag
         * or city is set.
         */
        private fun canSubscribeOnSearch(filter: AdFilter): Boolean {
            val isFilterSet = filter.minPrice != null || filter.maxPrice != null ||
                !TextUtils.isEmpty(filter.searchString) || filter.mapRegion != null ||
                !filter.queryParams.isEmpty || filter.isOnlyCategory || filter.cities.isNotEmpty()

            return isFilterSet
        }

        /**
         * Joins listId, id, the type tag and order with dots, so listId L, id 7 and order 31 give
         * L.7.<tag>.31.
         */
        private fun buildInternalKey(listId: String, categoryType: CategoryType, id: Int, order: Long): String {
            return listId + '.' + id + '.' + categoryType.tag + '.' + order
        }
    }
}
