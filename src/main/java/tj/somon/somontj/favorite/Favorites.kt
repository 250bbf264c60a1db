package tj.somon.somontj.favorite

import io.realm.Realm
import tj.somon.somontj.model.Favorite
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.LocalFavorite
import tj.somon.somontj.realm.SafeRealm

/**
 * Whether an advert is in the user's favourites, as stored on this device.
 */
object Favorites {

    /**
     * The same rule as LocalFavoriteRepository.isAdInFavorites: a pending local add counts first,
     * otherwise the favourites last synced from the server decide. Opens (and closes) its own
     * Realm instance, so it can be called on any thread.
     */
    @JvmStatic
    fun isFavorite(id: Int): Boolean {
        SafeRealm.get().realm().use { realm ->
            val localFavorite = realm.where(LocalFavorite::class.java)
                .equalTo("id", id).and()
                .equalTo("deleted", false)
                .findFirst()
            if (localFavorite != null) return true
            return realm.where(Favorite::class.java)
                .equalTo("id", id)
                .findFirst() != null
        }
    }

    /**
     * The same rule as LocalFavoriteRepository.updateFavorites: the favourites synced from the
     * server are replaced by ids in one transaction (an empty list clears them), and the stored
     * lite adverts with those ids are marked as favourites.
     */
    @JvmStatic
    fun updateFavorites(ids: List<Int>) {
        SafeRealm.get().realm().use { realm ->
            realm.executeTransaction { r ->
                r.where(Favorite::class.java).findAll().deleteAllFromRealm()
                for (id in ids) {
                    r.copyToRealmOrUpdate(Favorite(id))
                    r.where(LiteAd::class.java).equalTo("id", id).findAll().forEach { it.isFavorite = true }
                }
            }
        }
    }

    /**
     * The ids of the local favourites waiting to be sent: pending removals when deleted is true,
     * pending additions otherwise.
     */
    @JvmStatic
    fun getFavoriteIds(realm: Realm, deleted: Boolean): IntArray =
        realm.where(LocalFavorite::class.java)
            .equalTo("deleted", deleted)
            .findAll()
            .map { it.getId() }
            .toIntArray()

    /**
     * The same rule as LocalFavoriteRepository.removeLocalFavorite: the pending local entries of
     * ids are dropped, and with updateLiteAds the stored lite adverts lose their favourite mark.
     */
    @JvmStatic
    fun removeLocalFavorite(updateLiteAds: Boolean, vararg ids: Int) {
        SafeRealm.get().realm().use { realm ->
            realm.executeTransaction { r ->
                r.where(LocalFavorite::class.java).`in`("id", ids.toTypedArray()).findAll().deleteAllFromRealm()
                if (updateLiteAds) {
                    r.where(LiteAd::class.java).`in`("id", ids.toTypedArray()).findAll().forEach { it.isFavorite = false }
                }
            }
        }
    }
}
