/*
 * Describes RxJava-based local storage of LiteAdRemote items grouped by a list identifier: read
 * one list, insert ads, set the favorite flag for given ids, and clear one list or all.
 */
package tj.somon.somontj.model.repository.litead.local

import io.reactivex.Completable
import io.reactivex.Single
import tj.somon.somontj.model.data.server.response.LiteAdRemote

interface LocalLiteAdRepository {

    fun getAds(listIdentifier: String): Single<List<LiteAdRemote>>

    fun insertLiteAds(ads: List<LiteAdRemote>): Completable

    fun updateFavoriteState(favorite: Boolean, vararg ids: Int): Completable

    fun clearAds(): Completable

    fun clearAds(listIdentifier: String): Completable
}
