package tj.somon.somontj.model.repository.favorite.remote

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.request.FavoriteList
import tj.somon.somontj.retrofit.response.FavoriteEntity

/**
 * The user's favourites on the server; each reply of add/remove lists every favourite id after the
 * change.
 */
class RemoteFavoriteRepositoryImpl @Inject constructor(
    private val api: ApiService
) : RemoteFavoriteRepository {

    override fun favoriteIds(): Single<List<Int>> = api.favoriteIds()

    override fun addFavorite(vararg ids: Int): Single<Response<FavoriteEntity>> =
        api.addToFavorites(FavoriteList(*ids))

    override fun removeFavorite(vararg ids: Int): Single<Response<FavoriteEntity>> =
        api.removeFavorites(FavoriteList(*ids))
}
