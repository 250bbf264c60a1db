/*
 * Implements the local ad store on a Room database using the lite ad, city and district DAOs.
 * Reads attach each stored entity's city and looked-up districts before returning the ads. Inserts
 * first look up the city and districts for every ad, then write the whole enriched batch with a
 * single insertAll call. Clearing and favorite updates go straight to the lite ad DAO.
 */
package tj.somon.somontj.model.repository.litead.local

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import tj.somon.somontj.model.data.room.LiteAdEntity
import tj.somon.somontj.model.data.room.RoomAppDatabase
import tj.somon.somontj.model.data.server.response.LiteAdRemote

class LocalLiteAdRepositoryImpl
@Inject constructor(private val database: RoomAppDatabase) : LocalLiteAdRepository {

    override fun getAds(listIdentifier: String): Single<List<LiteAdRemote>> {
        return database.liteAdDao().getAds(listIdentifier)
            .switchIfEmpty(Maybe.fromCallable {
                return@fromCallable emptyList<LiteAdEntity>()
            })
            .toObservable()
            .flatMapIterable { it }
            .flatMap(
                {
                    database.districtDao().getDistricts(it.liteAd.districtIds).toObservable()
                },
                { from, districts ->
                    val liteAd = from.liteAd
                    liteAd.cityObj = from.city
                    liteAd.districts = districts
                    return@flatMap liteAd
                }
            )
            .toList()
    }

    override fun insertLiteAds(ads: List<LiteAdRemote>): Completable {
        // Each ad is enriched in two stages, city first and then districts, through copy(), so the
        // caller's objects keep their fields; nothing is written until every ad has passed both
        // lookups.
        return Observable.fromCallable { ads }
            .flatMapIterable { it }
            .flatMap(
                {
                    database.cityDao().getCity(it.cityId).toObservable()
                },
                { from, city ->
                    return@flatMap from.copy(cityObj = city.city)
                }
            )
            .flatMap(
                {
                    database.districtDao().getDistricts(it.districtIds).toObservable()
                },
                { from, districts ->
                    return@flatMap from.copy(districts = districts)
                }
            )
            .toList()
            .flatMapCompletable { database.liteAdDao().insertAll(it) }
    }

    override fun clearAds(): Completable {
        return database.liteAdDao().deleteAll()
    }

    // Removes only the rows for this identifier, while the no-argument overload calls deleteAll.
    override fun clearAds(listIdentifier: String): Completable {
        return database.liteAdDao().delete(listIdentifier)
    }

    override fun updateFavoriteState(favorite: Boolean, vararg ids: Int): Completable {
        // An empty id list completes at once without calling the DAO.
        return if (ids.isNotEmpty()) {
            database.liteAdDao().updateFavoriteState(favorite, *ids)
        } else {
            Completable.complete()
        }
    }
}
