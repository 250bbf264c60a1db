/*
 * Serves main-screen data (rubrics, advert count and adverts) and keeps favorite flags in step
 * between the favorite repository and the local ad store. getMainScreenInfo returns the local copy
 * while the stored update time is recent enough. Otherwise it fetches from the server, tags each
 * rubric and advert, and saves them through saveMainScreenInfo. It then rebuilds the result from
 * local storage with getLocalMainScreenInfo, so both paths return data read from local storage.
 * Favorite changes merge the repository write with the ad-store update, then send a local
 * "favorite_changed_action" broadcast.
 */
package tj.somon.somontj.model.interactor.ads

import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.BuildConfig
import tj.somon.somontj.domain.BaseInteractor
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.model.data.room.RoomAppDatabase
import tj.somon.somontj.model.repository.categories.LocalLiteCategoryRepository
import tj.somon.somontj.model.repository.categories.RemoteLiteCategoryRepository
import tj.somon.somontj.model.repository.favorite.local.LocalFavoriteRepository
import tj.somon.somontj.model.repository.litead.local.LocalLiteAdRepository
import tj.somon.somontj.model.repository.viewed.LocalViewedRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.MainScreenInfo
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.model.data.server.response.LiteAdRemote
import tj.somon.somontj.model.data.server.response.LiteCategoryRemote
import tj.somon.somontj.model.data.server.response.MainScreenInfoRemote

class LiteAdInteractor @Inject constructor(
    private val localCategoryRepository: LocalLiteCategoryRepository,
    private val remoteCategoryRepository: RemoteLiteCategoryRepository,
    private val localAdRepository: LocalLiteAdRepository,
    private val localFavoriteRepository: LocalFavoriteRepository,
    private val localViewedRepository: LocalViewedRepository,
    private val eventTracker: EventTracker,
    private val prefManager: PrefManager,
    private val roomAppDatabase: RoomAppDatabase,
    schedulers: SchedulersProvider
) : BaseInteractor(schedulers) {

    private fun saveMainScreenInfo(remote: MainScreenInfoRemote) {
        // All four writes are merged and awaited here; a failure is only logged and nothing is
        // returned to the caller. The update time is stored only when every write completes.
        val error = Completable.mergeArray(
            localCategoryRepository.insertLiteCategory(*remote.rubrics.toTypedArray()),
            Completable.fromCallable { prefManager.saveAdvertCount(remote.advertsCount) },
            localAdRepository.clearAds("main_screen_info"),
            localAdRepository.insertLiteAds(remote.adverts)
        ).blockingGet()
        if (error != null) {
            Timber.e("saveMainScreenInfo throw error ${error.localizedMessage}")
        } else {
            Timber.d("saveMainScreenInfo onComplete")
            prefManager.saveMainScreenUpdateTime()
        }
    }

    /**
     * Categories and the saved advert count are zipped into a MainScreenInfo first. That result is
     * then zipped with the stored "main_screen_info" ads, and copy fills in adverts. If any of the
     * three sources fails, the whole Single fails.
     */
    fun getLocalMainScreenInfo(): Single<MainScreenInfo> {
        return Single.zip(
            localCategoryRepository.getLiteCategories(),
            Single.fromCallable { prefManager.getAdvertCount() },
            BiFunction { categories: List<LiteCategoryRemote>, advertCount: Int ->
                MainScreenInfo(
                    advertCount,
                    rubrics = categories.map { it.toDomain() })
            }
        )
            .zipWith(getMainScreenAds())
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .map { (mainScreen, ads) -> mainScreen.copy(adverts = ads.map { it.toDomain() }) }
    }

    fun getMainScreenInfo(): Single<MainScreenInfo> {
        // Open the database up front so a failure here is only logged
        try {
            // Reading readableDatabase forces Room to open, and possibly migrate, the database
            // right here, before any repository query runs.
            roomAppDatabase.openHelper.readableDatabase
        } catch (e: Exception) {
            Log.e("LiteAdInteractor", "readableDatabase exception, need for db migration")
        }

        // The cache window is BuildConfig.UPDATE_MAIN_PERIOD minutes. For example, with a value of
        // 5 and a last save 3 minutes ago, 180000 < 300000 ms, so local data is returned. At 6
        // minutes the server is asked again.
        if (System.currentTimeMillis() - prefManager.getMainScreenUpdateTime() < TimeUnit.MINUTES.toMillis(BuildConfig.UPDATE_MAIN_PERIOD.toLong())) {
            return getLocalMainScreenInfo()
        }

        return remoteCategoryRepository.getMainScreenInfo()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map { remote ->
                remote.rubrics.also {
                    // The list index is stored as serverOrder so the order the server sent
                    // survives the round trip through local storage.
                    it.forEachIndexed { index, lite -> lite.serverOrder = index }
                }
                // Viewed ids are read once per response, so each advert does not trigger its own
                // lookup.
                val viewedIds = localViewedRepository.allViewedIds
                remote.adverts.also { adverts ->
                    adverts.forEachIndexed { index, lite ->
                        lite.internalKey = "main_screen_info.${lite.id}.${index}"
                        // This list id is the same key used by clearAds and getAds in
                        // saveMainScreenInfo and getMainScreenAds, which ties the saved rows to
                        // the main screen.
                        lite.listId = "main_screen_info"
                        lite.favorite = localFavoriteRepository.isAdInFavorites(lite.id)
                        lite.viewed = lite.id in viewedIds
                    }
                }
                remote
            }
            .observeOn(schedulers.computation())
            .doOnSuccess {
                // saveMainScreenInfo waits for its writes to finish; errors there are only logged.
                // The update time is stored only after a successful fetch and save, so a failure
                // leaves the old time and the next call tries the network again.
                saveMainScreenInfo(it)
            }
            .map { remote -> remote.toDomain() }
            .flatMap { getLocalMainScreenInfo() }
            .observeOn(schedulers.ui())
    }

    private fun getMainScreenAds(): Single<List<LiteAdRemote>> {
        // Viewed ids are read when this method is called, not when the returned Single is
        // subscribed.
        val viewedIds = localViewedRepository.allViewedIds
        return localAdRepository.getAds("main_screen_info")
            .map {
                it.map { lite -> lite.copy(viewed = lite.id in viewedIds) }
            }
    }

    fun clearAds(): Completable {
        return localAdRepository.clearAds()
    }

    fun clearCategory(): Completable {
        return localCategoryRepository.clearCategories()
    }

    fun updateFavoriteState(state: Boolean, vararg ids: Int): Completable {
        if (state) {
            // Only the first id is reported as a bookmark event, and only when adding favorites.
            ids.firstOrNull()?.also {
                eventTracker.logEvent(Event.Bookmark(it), AnalyticsType.INNER)
            }
        }
        val source = if (state) {
            // Adding is gated by canAddFavorite. A false answer surfaces to the subscriber as an
            // IllegalAccessException error, and nothing is written or broadcast.
            localFavoriteRepository.canAddFavorite(*ids)
                .flatMapCompletable {
                    if (it) {
                        updateFavoriteCompletable(state, ids)
                    } else {
                        throw IllegalAccessException()
                    }
                }
        } else {
            updateFavoriteCompletable(state, ids)
        }
        return source
            .observeOn(schedulers.ui())
            .doOnComplete {
                LocalBroadcastManager.getInstance(Application.getInstance()).sendBroadcast(
                    Intent("favorite_changed_action").apply {
                        // The clicked id is attached only for single-id changes. Batch changes
                        // broadcast without an extra.
                        if (ids.size == 1) {
                            putExtra("favorite_click_action", ids[0])
                        }
                    }
                )
            }
    }

    private fun updateFavoriteCompletable(state: Boolean, ids: IntArray): Completable {
        // The favorite repository write is subscribed on the ui scheduler, while the ad-store
        // update runs on computation. The merged Completable completes only when both finish, and
        // fails if either fails.
        val localRepository = Completable.fromAction {
            if (state) {
                localFavoriteRepository.addFavorite(true, *ids)
            } else {
                localFavoriteRepository.removeFavorite(true, *ids)
            }
        }.subscribeOn(schedulers.ui())

        val room = localAdRepository.updateFavoriteState(state, *ids)
            .subscribeOn(schedulers.computation())

        return Completable.mergeArray(localRepository, room)
    }

    fun updateFavorites(
        state: Boolean,
        syncIds: IntArray,
        ids: IntArray
    ): Completable {
        // For sync, syncIds are first passed to removeLocalFavorite with state, and the favorite
        // list is replaced by ids. In the ad store, ids are marked favorite with true whatever
        // state is. The three run merged.
        val localRepository = Completable.fromAction {
            localFavoriteRepository.removeLocalFavorite(state, *syncIds)
        }.subscribeOn(schedulers.ui())

        val localRepositoryFavorites = Completable.fromAction {
            localFavoriteRepository.updateFavorites(ids.toList())
        }.subscribeOn(schedulers.ui())


        val room = localAdRepository.updateFavoriteState(true, *ids)
            .subscribeOn(schedulers.io())

        return Completable.mergeArray(localRepository, localRepositoryFavorites, room)
            .observeOn(schedulers.ui())
    }

    /**
     * Only the favorite repository list is replaced here. Ad rows in the local store are left
     * unchanged.
     */
    fun updateFavorites(ids: IntArray): Completable {
        return applyMainSchedulers(
            Completable.fromAction { localFavoriteRepository.updateFavorites(ids.toList()) }
        )
    }

    /**
     * Any error reading the ids is turned into an empty array, so callers never see a failure.
     */
    fun getLocalFavoriteIds(haveUser: Boolean): Single<IntArray> {
        return applyMainSchedulers(
            Single.fromCallable { localFavoriteRepository.getLocalFavoriteIds(haveUser) }
                .onErrorResumeNext { Single.just(IntArray(0)) }
        )
    }

    fun getFavoriteIds(): Single<IntArray> {
        return applyMainSchedulers(
            Single.fromCallable { localFavoriteRepository.getFavoriteIds() }
                .onErrorResumeNext { Single.just(IntArray(0)) }
        )
    }

    /**
     * There is no fallback here, unlike the id getters above: a repository error reaches the
     * subscriber.
     */
    fun isAdInFavorites(id: Int): Single<Boolean> {
        return applyMainSchedulers(
            Single.fromCallable { localFavoriteRepository.isAdInFavorites(id) }
        )
    }
}
