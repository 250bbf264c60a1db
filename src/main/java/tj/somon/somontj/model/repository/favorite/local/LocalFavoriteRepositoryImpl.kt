/*
 * Keeps favorites in Realm in two tables: Favorite holds the list taken from the server, and
 * LocalFavorite holds pending local adds and deletes, told apart by its deleted flag. Every change
 * also sets isFavorite on matching LiteAd rows so ad lists reflect it. Adds and removes write
 * locally first and then schedule FavoritesUploadWorker, while updateFavorites replaces the
 * Favorite table with a list from outside and the id getters read both tables.
 */
package tj.somon.somontj.model.repository.favorite.local

import io.reactivex.Single
import io.realm.Realm
import timber.log.Timber
import tj.somon.somontj.favorite.FavoritesUploadWorker
import tj.somon.somontj.model.Favorite
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.LocalFavorite
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.utils.AppSettings
import java.util.Arrays
import javax.inject.Inject

/**
 *
 * Все действия пишутся во временную таблицу [LocalFavorite]
 * затем выполняется отправка на сервер
 */
class LocalFavoriteRepositoryImpl @Inject constructor(
        private val eventTracker: EventTracker
) : LocalFavoriteRepository {

    /**
     * Opened once per instance; Realm instances are confined to the thread that opened them, so
     * the methods using this field must run on that thread.
     */
    private val realm = SafeRealm.get().realm()

    // true - получилось
    // false - попытались добавить >50
    override fun canAddFavorite(vararg ids: Int): Single<Boolean> = Single.fromCallable {
        Timber.v("addFavorite %s", Arrays.toString(ids))

        // A separate instance is opened because the callable may run on another scheduler thread;
        // use closes it afterwards.
        SafeRealm.get().realm().use { realm ->

            if (!AppSettings.isLogged()) {
                val localFavoriteSize = realm.where(LocalFavorite::class.java)
                        .equalTo("deleted", false)
                        .count()
                // The limit applies only when not logged in: with 49 pending non-deleted local
                // favorites this returns true, with 50 it returns false.
                if (localFavoriteSize >= 50) return@fromCallable false
            }

            return@fromCallable true
        }
    }

    override fun isAdInFavorites(id: Int): Boolean {

        // A pending local add counts as a favorite, but a row marked deleted does not; after that
        // the server list is checked.
        val localFavorite = realm.where(LocalFavorite::class.java)
                .equalTo("id", id).and()
                .equalTo("deleted", false).findFirst()
        if (localFavorite != null) return true

        val remoteFavorite = realm.where(Favorite::class.java)
                .equalTo("id", id).findFirst()
        if (remoteFavorite != null) return true

        return false
    }

    override fun removeLocalFavorite(updateLiteAds: Boolean, vararg adIds: Int) {

        SafeRealm.get().realm().use { realm ->

            val localFavoriteList = realm.where(LocalFavorite::class.java)
                    .`in`("id", adIds.toTypedArray())
                    .findAll()

            localFavoriteList?.let {
                realm.executeTransaction {
                    // Deletes matching rows whatever their deleted flag, so both pending adds and
                    // pending removals for these ids are dropped.
                    localFavoriteList.deleteAllFromRealm()
                }
            }

            if (updateLiteAds) {
                favoriteLiteAd(realm, false, *adIds)
            }
        }
    }

    /**
     * Opens its own transaction, so it must not be called from inside another one; refresh then
     * moves this instance to the latest version.
     */
    private fun favoriteLiteAd(realm: Realm, isFavorite: Boolean, vararg ids: Int) {
        realm.executeTransaction {
            realm.where(LiteAd::class.java)
                    .`in`("id", ids.toTypedArray())
                    .findAll()
                    ?.forEach { it.isFavorite = isFavorite }
        }
        realm.refresh()
    }

    /**
     * Has no transaction of its own, so the caller must already be inside one, as updateFavorites
     * is.
     */
    private fun favoriteLiteAd(realm: Realm, isFavorite: Boolean, id: Int) {
        realm.where(LiteAd::class.java)
                .equalTo("id", id)
                .findAll()
                ?.forEach { it.isFavorite = isFavorite }
    }

    override fun addFavorite(now: Boolean, vararg ids: Int) {
        addLocalFavorite(*ids)

        if (now) {
            FavoritesUploadWorker.startNow()
        } else {
            FavoritesUploadWorker.startDelayed()
        }

        eventTracker.logEvent(Event.AddAdvToFavourites, AnalyticsType.DEFAULT)
    }

    private fun addLocalFavorite(vararg ids: Int) {
        Timber.v("addLocalFavorite %s", Arrays.toString(ids))

        realm.executeTransaction {
            // One timestamp is read for the whole batch, so every id in a call is stored with the
            // same value, timeS + 1.
            val timeS = System.currentTimeMillis()
            for (id in ids) {
                val favorite = LocalFavorite(id, false, timeS + 1)
                // copyToRealmOrUpdate overwrites an existing row with the same primary key instead
                // of failing on a duplicate.
                it.copyToRealmOrUpdate(favorite)
            }
        }

        favoriteLiteAd(realm, true, *ids)
    }

    override fun removeFavorite(now: Boolean, vararg ids: Int) {
        Timber.v("removeFavorite %s", Arrays.toString(ids))

        // The server row is removed at once so isAdInFavorites turns false right away, while the
        // delete marker keeps the removal pending for upload.
        removeRemoteFavorite(*ids)
        markLocalFavoriteForDelete(*ids)

        if (now) {
            FavoritesUploadWorker.startNow()
        } else {
            FavoritesUploadWorker.startDelayed()
        }
    }

    private fun removeRemoteFavorite(vararg ids: Int) {
        val favorites = realm.where(Favorite::class.java)
                .`in`("id", ids.toTypedArray())
                .findAll()
        favorites?.let {
            realm.executeTransaction {
                favorites.deleteAllFromRealm()
            }
        }
        favoriteLiteAd(realm, false, *ids)
    }

    private fun markLocalFavoriteForDelete(vararg ids: Int) {
        Timber.v("markLocalFavoriteForDelete %s", Arrays.toString(ids))

        realm.executeTransaction {
            for (id in ids) {
                // The two-argument form stores the row with deleted set to true.
                val favorite = LocalFavorite(id, true)
                it.copyToRealmOrUpdate(favorite)
            }
        }
    }

    override fun updateFavorites(ids: List<Int>) {

        // Clearing and refilling happen in one transaction, so no reader sees a half-replaced
        // table; LiteAd flags are only set to true here, never cleared.
        realm.executeTransaction { r ->
            r.where(Favorite::class.java).findAll().deleteAllFromRealm()

            Timber.v("updateFavorites %s", Arrays.toString(ids.toTypedArray()))

            for (id in ids) {
                val favorite = Favorite(id)
                r.copyToRealmOrUpdate(favorite)
                favoriteLiteAd(r, true, id)
            }
        }
        realm.refresh()
    }


    /**
     * With deleted false this returns pending adds, with true pending removals.
     */
    override fun getLocalFavoriteIds(deleted: Boolean): IntArray {
        val allFavorites = realm.where(LocalFavorite::class.java)
                .equalTo("deleted", deleted)
                .findAll()
                ?: return IntArray(0)

        // The array is sized to the results and a null element is skipped with continue, so
        // results 5, null, 7 give [5, 0, 7].
        val ids = IntArray(allFavorites.size)
        for (i in ids.indices) {
            ids[i] = allFavorites[i]?.getId() ?: continue
        }
        Timber.v("getLocalFavoriteIds (deleted=%s) %s", deleted, ids.contentToString())
        return ids
    }

    override fun getFavoriteIds(): IntArray {
        // Same filling rule as getLocalFavoriteIds: a null element leaves 0 at its index.
        val favoriteList = realm.where(Favorite::class.java).findAll() ?: return IntArray(0)

        val ids = IntArray(favoriteList.size)
        for (i in ids.indices) {
            ids[i] = favoriteList[i]?.id ?: continue
        }
        Timber.v("getFavoriteIds " + " " + ids.contentToString())
        return ids
    }
}
