/*
 * Contract for the local city and district store, with lookups as RxJava sources and two save
 * paths, one for Room and one for Realm.
 */
package tj.somon.somontj.model.repository.city

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import tj.somon.somontj.model.data.room.CityEntity
import tj.somon.somontj.model.data.server.response.CityRemote
import tj.somon.somontj.model.data.server.response.DistrictRemote

interface LocalCityRepository {
	/**
	 * Maybe, so an unknown id completes empty rather than failing.
	 */
	fun getCity(id: Int): Maybe<CityEntity>
	fun getCities(): Single<List<CityEntity>>
	fun getCitiesWithOutExecuted(excludedCityIds: List<Int>): Single<List<CityEntity>>
	fun getCities(ids: List<Int>): Single<List<CityEntity>>
	fun getDistricts(ids: List<Int>): Single<List<DistrictRemote>>
	fun saveCities(cities: List<CityRemote>): Completable
	fun saveCitiesInRealm(cities: List<CityRemote>): Completable
}
