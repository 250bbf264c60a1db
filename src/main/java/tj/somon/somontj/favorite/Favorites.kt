package tj.somon.somontj.favorite

import tj.somon.somontj.model.Favorite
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
}
