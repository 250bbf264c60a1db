/*
 * Declares the remote favorites contract, which fetches the list of favorite ids and adds or
 * removes any number of ids, each wrapped in an RxJava Single.
 */
package tj.somon.somontj.model.repository.favorite.remote

import io.reactivex.Single
import retrofit2.Response
import tj.somon.somontj.retrofit.response.FavoriteEntity

interface RemoteFavoriteRepository {

    fun favoriteIds(): Single<List<Int>>

    fun addFavorite(vararg ids: Int): Single<Response<FavoriteEntity>>

    fun removeFavorite(vararg ids: Int): Single<Response<FavoriteEntity>>
}
