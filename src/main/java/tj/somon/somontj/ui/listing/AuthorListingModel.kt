package tj.somon.somontj.ui.listing

import android.content.Context
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.realm.Realm
import io.realm.RealmResults
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber
import tj.somon.somontj.domain.advert.repository.RemoteLiteAdsRepositoryImpl
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.model.AllTypeLiteAdsPage
import tj.somon.somontj.model.FastFilter
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.realm.Advertises
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.base.ModelState
import tj.somon.somontj.ui.filter.AdFilter
import tj.somon.somontj.ui.listing.model.CategoryType
import tj.somon.somontj.utils.AppSettings

/**
 * The adverts of one author, page by page from the listing endpoint narrowed by the author's user
 * id. Loaded adverts are stored under the listing id, and the list is reported from the store the
 * same way as the main listing does.
 */
class AuthorListingModel(
    private val context: Context,
    private val apiService: ApiService,
    private val authorData: AuthorData,
    private val listingIdentifier: String,
    private val categoryInteractor: CategoryInteractor
) : AdListMVP.Model {

    private var filter: AdFilter = AdFilter.Builder().build()
    private val stateSubject: BehaviorSubject<ModelState> = BehaviorSubject.create()
    private val adChangesSubject: PublishSubject<AdChanges> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    private var loadDisposable: Disposable? = null
    private var storedAds: RealmResults<LiteAd>? = null

    private var cachedAdsCount: Int? = null
    private var nextPage: String = ""
    private var hasMorePages = true
    private val insertionOrder = AtomicLong(0)

    override fun initialize(aFilter: AdFilter, cachedAdsCount: Int?) {
        filter = aFilter
        this.cachedAdsCount = cachedAdsCount
        stateSubject.onNext(ModelState.STARTED)
    }

    /**
     * More pages exist until a page without a next link has arrived, and no page is loading.
     */
    override fun canLoadMoreAds(): Boolean =
        hasMorePages && stateSubject.value != ModelState.NETWORK_LOADING_STARTED

    override fun loadMoreAds() {
        loadDisposable?.takeIf { !it.isDisposed }?.let {
            it.dispose()
            stateSubject.onNext(ModelState.NETWORK_LOADING_ENDED)
        }
        stateSubject.onNext(ModelState.NETWORK_LOADING_STARTED)

        val disposable = requestPage()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    stateSubject.onNext(ModelState.NETWORK_ERROR)
                },
                onSuccess = { page ->
                    nextPage = page.next.orEmpty()
                    hasMorePages = nextPage.isNotEmpty()
                    cachedAdsCount = page.count

                    val ads = page.results.mapNotNull { wrap ->
                        wrap.liteAd?.also { ad -> placeInListing(ad, wrap.type, wrap.viewType) }
                    }
                    if (ads.isNotEmpty()) {
                        Advertises.liteUpdateAds(ads, false, categoryInteractor)
                    }
                    stateSubject.onNext(if (hasMorePages) ModelState.NETWORK_LOADING_ENDED else ModelState.ALL_LOADED_MAIN)
                }
            )
        loadDisposable = disposable
        disposables.add(disposable)
    }

    /**
     * The first page is asked for with the author's user id; later pages follow the next link the
     * previous page gave.
     */
    private fun requestPage(): Single<AllTypeLiteAdsPage> =
        if (nextPage.isNotEmpty()) {
            apiService.allTypeAdverts(nextPage)
        } else {
            val params = LinkedHashMap(RemoteLiteAdsRepositoryImpl.queryParams(filter))
            params[AUTHOR] = authorData.id.toString()
            params[RemoteLiteAdsRepositoryImpl.PAGE_SIZE] = PAGE_SIZE.toString()
            apiService.allTypeAdverts(params)
        }

    private fun placeInListing(ad: LiteAd, type: String, viewType: String) {
        ad.listId = listingIdentifier
        ad.order = insertionOrder.incrementAndGet()
        ad.viewType = viewType
        val categoryType = when (type) {
            "premium" -> CategoryType.PREMIUM.also { ad.premium = true }
            "top" -> CategoryType.TOP.also { ad.top = true }
            else -> CategoryType.NORMAL
        }
        // The same key scheme as the main listing: "listId.id.tag.order".
        ad.internalKey = listingIdentifier + '.' + ad.id + '.' + categoryType.tag + '.' + ad.order
    }

    override fun loadAds() {
        SafeRealm.get().realm().use { realm ->
            val localAds = realm.where(LiteAd::class.java)
                .equalTo("listId", listingIdentifier)
                .sort("order")
                .findAll()
            val changes = AdChanges()
            changes.mAds = realm.copyFromRealm(localAds)
            adChangesSubject.onNext(changes)
        }
    }

    override fun adChanges(): Observable<AdChanges> = Observable.defer {
        val realm: Realm = SafeRealm.get().realm()
        storedAds = realm.where(LiteAd::class.java)
            .equalTo("listId", listingIdentifier)
            .sort("order")
            .findAllAsync()
        storedAds?.addChangeListener { localAds, changeSet ->
            val changes = AdChanges()
            changes.mAds = realm.copyFromRealm(localAds)
            changes.deletionRanges = changeSet.deletionRanges
            changes.insertionRanges = changeSet.insertionRanges
            changes.changeRanges = changeSet.changeRanges
            adChangesSubject.onNext(changes)
        }
        val results = storedAds
        adChangesSubject.doFinally {
            results?.removeAllChangeListeners()
            realm.close()
        }
    }

    /** An author's listing has no child categories. */
    override fun categoryChanges(): Observable<AdListMVP.CategoryChanges> = Observable.empty()

    override fun states(): Observable<ModelState> = stateSubject

    /** An author's listing offers no fast filters. */
    override fun fastFilters(): Observable<List<FastFilter>> = Observable.empty()

    /** An author's listing cannot be saved as a search. */
    override fun savedSearch(): Observable<SavedSearchModel> = Observable.empty()

    override fun storeSearch() {
        throw UnsupportedOperationException(NO_SAVED_SEARCH)
    }

    override fun verifySavedSearch() {
        throw UnsupportedOperationException(NO_SAVED_SEARCH)
    }

    override fun cancelSavedSearch() {
        throw UnsupportedOperationException(NO_SAVED_SEARCH)
    }

    override fun unSubscribeSavedSearch(aSubscribe: SavedSearchModel) {
        throw UnsupportedOperationException(NO_SAVED_SEARCH)
    }

    /** Shows the stored adverts again, e.g. with favourite marks changed elsewhere. */
    override fun refreshOnVisibleToUser() = loadAds()

    /**
     * Pending loads are cancelled, the stored adverts of this listing dropped and the first page
     * loaded again.
     */
    override fun refresh() {
        disposables.clear()
        SafeRealm.get().realm().use { realm ->
            realm.executeTransaction {
                it.where(LiteAd::class.java).equalTo("listId", listingIdentifier).findAll().deleteAllFromRealm()
            }
        }
        cachedAdsCount = null
        nextPage = ""
        hasMorePages = true
        insertionOrder.set(0)
        stateSubject.onNext(ModelState.STARTED)
        loadMoreAds()
    }

    override fun setFilter(aFilter: AdFilter) {
        filter = aFilter
        refresh()
    }

    override fun getAdsCount(): Int = cachedAdsCount ?: 0

    /** The author's adverts span all categories. */
    override fun getCategory(): Optional<Category> = Optional.absent()

    /** Empty until the app's settings first load (e.g. when the app was opened from an advert's link). */
    override fun getTimeZone(): String = AppSettings.getTimezone(context).orEmpty()

    companion object {
        /** Listing query parameter narrowing the adverts to one author. */
        private const val AUTHOR = "user"
        private const val PAGE_SIZE = 18
        private const val NO_SAVED_SEARCH = "An author's listing has no saved search"
    }
}
