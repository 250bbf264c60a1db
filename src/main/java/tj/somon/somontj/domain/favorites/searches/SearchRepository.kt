/*
 * This contract covers saved-search operations; fromCache lets callers prefer the local copy,
 * which RemoteSearchRepository loads from the network when it is empty.
 */
package tj.somon.somontj.domain.favorites.searches

import io.reactivex.Completable
import io.reactivex.Single

interface SearchRepository {
    fun favoriteSearch(fromCache: Boolean): Single<List<SavedSearchModel>>
    fun switchNotification(id: Int, isActive: Boolean): Single<SavedSearchModel>
    fun delete(id: Int): Completable
    fun resetNewAdsCount(id: Int): Completable
    fun saveSearch(rawQuery: String): Completable
}
