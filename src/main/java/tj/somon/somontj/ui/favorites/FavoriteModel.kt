/*
 * Loads the favorite ads for one listing identifier, stores them in Realm, and publishes Realm
 * change sets and loading states to the presenter through Rx subjects. For a logged-in user,
 * loadMoreAds first pushes locally added and then locally deleted favorite ids to the API, then
 * fetches a server page of 100 and writes it to Realm. For a guest, it joins the ids of
 * non-deleted LocalFavorite rows into one request instead. adChanges turns an async Realm query
 * into AdChanges events, and states drives canLoadMoreAds. One lazily opened Realm instance is
 * shared by all these methods; refresh wipes the cached rows and reloads, and destroy cancels
 * requests and closes Realm.
 */
package tj.somon.somontj.ui.favorites

import android.content.Context
import android.text.TextUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.LocalFavorite
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.realm.Advertises
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.request.FavoriteList
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.base.ModelState
import tj.somon.somontj.utils.AppSettings

class FavoriteModel constructor(private val mContext: Context, private val mApi: ApiService,
                                private val mListingIdentifier: String,
                                private val mCategoryInteractor: CategoryInteractor,
                                private val liteAdInteractor: LiteAdInteractor
) : FavoriteMVP.Model {

    private var mRealm: Realm? = null

    // Prevent simultaneous requests
    private val mModelStateSubject = BehaviorSubject.create<ModelState>()
    /**
     * Nullable so destroy can complete and drop it; the change listener's safe call then emits
     * nothing.
     */
    private var mAdChangesSubject: PublishSubject<AdChanges>? = PublishSubject.create<AdChanges>()
    private val mRequests = CompositeDisposable()

    /**
     * Kept so the async query's listener can be detached in removeAllObservers.
     */
    private var mAllAsync: RealmResults<LiteAd>? = null

    /**
     * Next server page for logged-in users. It advances only when the response has a next link,
     * and refresh resets it to 1.
     */
    private var mAdsPage = 1
    /**
     * Total reported by the server. The change listener lowers it by the size of each deleted
     * range.
     */
    private var mCachedAdsCount: Int = 0

    // Realm queries are sorted by this field, so keep track of insertion order
    private val mInsertionOrder = AtomicLong(1)

    init {
        Timber.v("%s initialize", FavoriteModel::class.java.simpleName)

        checkRealm()

        // Start from loading state
        mModelStateSubject.onNext(ModelState.STARTED)
    }

    /**
     * The non-null assertion throws if AppSettings has no timezone stored.
     */
    override fun getTimeZone(): String = AppSettings.getTimezone(mContext)!!

    fun isUserAuthorized(): Boolean = AppSettings.isLogged()

    override fun destroy() {
        // Cancel all requests
        mRequests.clear()

        // Free all resources
        mAdChangesSubject?.onComplete()
        mAdChangesSubject = null
        mRealm?.close()
        mRealm = null
    }

    override fun canLoadMoreAds(): Boolean {
        val state = mModelStateSubject.value
        // STARTED, NETWORK_LOADING_ENDED and NETWORK_ERROR all allow another load; a null state
        // before any emission also allows one.
        val canLoadMoreAds = ModelState.ALL_LOADED_MAIN != state &&
                ModelState.NETWORK_LOADING_STARTED != state
        Timber.v("canLoadMoreAds=%s, modelState=%s", canLoadMoreAds, state)
        return canLoadMoreAds
    }

    override fun removeAllObservers() {
        mAllAsync?.removeAllChangeListeners()
        mAllAsync = null
    }

    override fun loadMoreAds() {
        Timber.v("FavoritesModel: loadMoreAds")

        // Send loading state before new request
        mModelStateSubject.onNext(ModelState.NETWORK_LOADING_STARTED)

        if (isUserAuthorized()) {
            Timber.v("isUserAuthorized: true")
            Timber.v("mAdsPage: %s", mAdsPage)

            // Both local id queries run and are zipped as (added, deleted). Local edits reach the
            // server before the page is fetched, so that page already reflects them.
            val syncAdsCompletable = getFavIds(false).zipWith(getFavIds(true))
                    .observeOn(Schedulers.io())
                    .flatMapCompletable { pair -> syncAds(pair.first, pair.second) }
                    .observeOn(Schedulers.io())
                    .andThen(mApi.favorites(mAdsPage, 100, "light"))

            val pageSingle = syncAdsCompletable.flatMap { (totalCount, next, ads) ->
                Timber.v("flatMap: %s", mListingIdentifier)
                for (ad in ads) {
                    // The page argument is always 1, so the key depends only on the listing and
                    // the ad; for example, listing "fav" and ad 42 give "fav.1.42".
                    ad.internalKey = buildInternalKey(ad, mListingIdentifier, 1)
                    ad.listId = mListingIdentifier
                    // Order increases across every page and guest load, matching the sort("order")
                    // in adChanges so that new rows land after older ones.
                    ad.order = mInsertionOrder.incrementAndGet()
                }
                mCachedAdsCount = totalCount
                if (ads.isNotEmpty()) {
                    Advertises.liteUpdateAds(ads, true, mCategoryInteractor)
                }
                // True when the server reports another page.
                Single.just(next != null)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

            // doOnSuccess runs before the subscriber, so the page number has already moved on when
            // NETWORK_LOADING_ENDED is emitted.
            val disposable = pageSingle.doOnSuccess { success ->
                if (success) {
                    mAdsPage++
                }
            }.subscribe({ success ->
                if (success) {
                    mModelStateSubject.onNext(ModelState.NETWORK_LOADING_ENDED)
                } else {
                    mModelStateSubject.onNext(ModelState.ALL_LOADED_MAIN)
                }
            }, { e ->
                Timber.e(e)
                mModelStateSubject.onNext(ModelState.NETWORK_ERROR)
            })

            mRequests.add(disposable)
        } else {
            Timber.v("isUserAuthorized: false")
            // The guest path makes a single request, so it always ends in ALL_LOADED_MAIN or
            // NETWORK_ERROR.
            val disposable = Observable.fromIterable(listFavorite)
                    .map<Int> { it.getId() }
                    .observeOn(Schedulers.io())
                    .reduce("") { aS, i ->
                        (if (TextUtils.isEmpty(aS)) {
                            // Seeded with "", the first id goes in without a comma; for example,
                            // ids 5 and 8 give "5", then "5,8".
                            StringBuilder().append(aS)
                        } else {
                            StringBuilder().append(aS).append(',')
                        })
                                .append(i)
                                .toString()
                    }
                    .filter { s -> !TextUtils.isEmpty(s) }
                    .flatMapSingleElement { s -> mApi.getAdvertsRx(s, 100, "light") }
                    .flatMapSingleElement { (totalCount, _, ads) ->
                        for (ad in ads) {
                            ad.internalKey = buildInternalKey(ad, mListingIdentifier, 1)
                            ad.listId = mListingIdentifier
                            ad.order = mInsertionOrder.incrementAndGet()
                        }
                        if (ads.isNotEmpty()) {
                            Advertises.liteUpdateAds(ads, true, mCategoryInteractor)
                        }
                        Single.just(totalCount)
                    }
                    .defaultIfEmpty(0)
                    .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ totalCount ->
                        mCachedAdsCount = totalCount ?: 0
                        mModelStateSubject.onNext(ModelState.ALL_LOADED_MAIN)
                    }) { throwable ->
                        Timber.e(throwable)
                        mModelStateSubject.onNext(ModelState.NETWORK_ERROR)
                    }

            mRequests.add(disposable)
        }
    }

    override fun adChanges(): Observable<AdChanges> {
        Timber.v("adChanges: %s", mListingIdentifier)

        return Observable.defer {
            // findAllAsync runs the query in the background and delivers results through the
            // change listener on this thread's looper.
            val asyncAds = checkRealm().where(LiteAd::class.java)
                    .equalTo("listId", mListingIdentifier)
                    .equalTo("favorite", true)
                    .sort("order")
                    .findAllAsync()

            asyncAds.addChangeListener { ads, changeSet ->
                val changes = AdChanges()
                // copyFromRealm detaches the ads, so subscribers can keep them after Realm changes
                // or closes.
                changes.mAds = checkRealm().copyFromRealm(ads)
                changes.deletionRanges = changeSet.deletionRanges
                changes.insertionRanges = changeSet.insertionRanges
                changes.changeRanges = changeSet.changeRanges

                changes.deletionRanges?.reversed()?.forEach {
                    // For example, deletion ranges of lengths 2 and 1 lower the count by 3.
                    mCachedAdsCount -= it.length
                }
                if (!isUserAuthorized()) {
                    // Guests see ads in LocalFavorite order, newest timestamp first. Local
                    // favorites with no loaded ad are dropped.
                    changes.mAds = listFavorite.mapNotNull { lf -> changes.mAds?.firstOrNull { it.id == lf.getId() } }
                }
                mAdChangesSubject?.onNext(changes)
            }

            // Each subscription runs a new query and replaces this field.
            mAllAsync = asyncAds

            mAdChangesSubject
        }
    }

    override fun states(): Observable<ModelState> = mModelStateSubject

    override fun refresh() {
        // Reset paging and the count before the reload below starts from page 1.
        mAdsPage = 1
        mCachedAdsCount = 0

        // Cancel all pending requests
        mRequests.clear()

        // Deletes every cached row of this listing, so the change listener reports deletions
        // before the new data arrives.
        checkRealm().executeTransaction { realm ->
            realm.where(LiteAd::class.java)
                    .equalTo("listId", mListingIdentifier)
                    .findAll()
                    .deleteAllFromRealm()
        }

        // Send loading state before new request
        mModelStateSubject.onNext(ModelState.STARTED)

        // This immediately replaces STARTED with NETWORK_LOADING_STARTED.
        loadMoreAds()
    }

    /**
     * Reuses the open instance and opens a new one only when none exists or the last one was
     * closed.
     */
    private fun checkRealm(): Realm {
        mRealm?.let {
            if (!it.isClosed) {
                return it
            }
        }
        mRealm = SafeRealm.get().realm()
        return mRealm!!
    }

    private fun getFavIds(deleted: Boolean): Single<IntArray> =
            Single.defer { liteAdInteractor.getLocalFavoriteIds(deleted) }

    private fun syncAds(addedIds: IntArray, deletedIds: IntArray): Completable {
        // Deletions are sent only after the additions complete; an error in either stops the page
        // fetch.
        return syncAdded(addedIds).concatWith(syncDeleted(deletedIds))
    }

    private fun syncAdded(addedIds: IntArray): Completable {
        return if (addedIds.isEmpty()) {
            Timber.v("syncAdded: No items")
            Completable.complete()
        } else {
            Timber.v("syncAdded: %d items", addedIds.size)
            Single.just(addedIds)
                    .flatMap { mApi.addToFavorites(FavoriteList(*it)) }
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable { response ->
                        if (response.isSuccessful) {
                            // Passes false for additions, along with the ids the server returned.
                            // On an unsuccessful response the local records are left as they are
                            // and are read again on the next load.
                            liteAdInteractor.updateFavorites(false, addedIds, response.body()?.ids?.toIntArray()
                                    ?: emptyList<Int>().toIntArray())
                        } else {
                            Completable.complete()
                        }
                    }
        }
    }

    private fun syncDeleted(deletedIds: IntArray): Completable {
        return if (deletedIds.isEmpty()) {
            Timber.v("syncDeleted: No items")
            Completable.complete()
        } else {
            Timber.v("syncDeleted: %d items", deletedIds.size)
            Single.just(deletedIds)
                    .observeOn(Schedulers.io())
                    .flatMap { mApi.removeFavorites(FavoriteList(*it)) }
                    .flatMapCompletable { response ->
                        if (response.isSuccessful) {
                            // Same as syncAdded, but with true to mark the ids as removals.
                            liteAdInteractor.updateFavorites(true, deletedIds, response.body()?.ids?.toIntArray()
                                    ?: emptyList<Int>().toIntArray())
                        } else {
                            Completable.complete()
                        }
                    }
        }
    }

    /**
     * Runs a new query on every access and returns non-deleted local favorites, newest first.
     */
    private val listFavorite: RealmResults<LocalFavorite>
        get() = checkRealm()
                .where(LocalFavorite::class.java)
                .equalTo("deleted", false)
                .sort("timestamp", Sort.DESCENDING)
                .findAll()

    companion object {

        private fun buildInternalKey(ad: LiteAd, listId: String, page: Int): String {
            return "$listId.$page.${ad.id}"
        }
    }

}
