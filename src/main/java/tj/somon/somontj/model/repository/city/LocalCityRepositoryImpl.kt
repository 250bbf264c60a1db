/*
 * Builds local city storage on the two Room DAOs, with a separate Realm path. List reads turn an
 * empty DAO Maybe into an empty list, so toSingle does not emit a NoSuchElementException. Both
 * save methods first wipe all stored cities and districts, then write the new list.
 */
package tj.somon.somontj.model.repository.city

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.model.data.room.CityEntity
import tj.somon.somontj.model.data.server.response.CityRemote
import tj.somon.somontj.model.data.server.response.DistrictRemote
import tj.somon.somontj.realm.SafeRealm
import javax.inject.Inject

class LocalCityRepositoryImpl @Inject constructor(
		private val cityDao: CityDao,
		private val districtDao: DistrictDao
) : LocalCityRepository {

	override fun getCity(id: Int): Maybe<CityEntity> =
			cityDao.getCity(id)

	override fun getCities(): Single<List<CityEntity>> =
			cityDao
					.getCities()
					.switchIfEmpty(Maybe.fromCallable(::listOf))
					.toSingle()

	override fun getCitiesWithOutExecuted(excludedCityIds: List<Int>): Single<List<CityEntity>> =
			cityDao
					.getCitiesWithOutExecuted(excludedCityIds)
					.switchIfEmpty(Maybe.fromCallable(::listOf))
					.toSingle()

	override fun getCities(ids: List<Int>): Single<List<CityEntity>> =
			cityDao
					.getCities(ids)
					.switchIfEmpty(Maybe.fromCallable(::listOf))
					.toSingle()

	override fun getDistricts(ids: List<Int>): Single<List<DistrictRemote>> =
			districtDao.getDistricts(ids)

	override fun saveCities(cities: List<CityRemote>): Completable {
		// The deleteAll calls finish before any insert, so cities missing from the new list
		// disappear along with all their districts.
		return cityDao.deleteAll()
				.andThen(districtDao.deleteAll())
				.andThen(
						Completable.fromCallable {
							for (cityRemote in cities) {
								cityDao.insertCity(cityRemote)

								// Each district gets its parent's id before insert, so city 5
								// stores its districts with cityId 5. A null district list skips
								// both steps.
								cityRemote.districts?.forEach { it.cityId = cityRemote.id }
								cityRemote.districts?.let { districtDao.insertDistricts(it) }
							}
						}
				)
	}

	override fun saveCitiesInRealm(cities: List<CityRemote>): Completable {
		return Completable.fromCallable {
			val realm = SafeRealm.get().realm
			// Deleting both types and copying the mapped domain cities happen inside one
			// transaction, committed only after the copy.
			realm.beginTransaction()
			realm.where(City::class.java).findAll().deleteAllFromRealm()
			realm.where(District::class.java).findAll().deleteAllFromRealm()
			realm.copyToRealm(cities.map { it.toDomain() })
			realm.commitTransaction()
		}
	}
}
