/*
 * Contract for storing favorite ad ids; add and remove take a now flag choosing immediate or
 * delayed upload, plus any number of ids.
 */
package tj.somon.somontj.model.repository.favorite.local

import io.reactivex.Single

interface LocalFavoriteRepository {
    fun updateFavorites(ids: List<Int>)
    fun getLocalFavoriteIds(deleted: Boolean): IntArray
    fun getFavoriteIds(): IntArray
    fun canAddFavorite(vararg ids: Int): Single<Boolean>
    fun addFavorite(now: Boolean, vararg ids: Int)
    fun removeFavorite(now: Boolean, vararg ids: Int)
    fun removeLocalFavorite(updateLiteAds: Boolean, vararg adIds: Int)
    fun isAdInFavorites(id: Int): Boolean
}
