/*
 * Keeps a local store of cities and districts in sync with the server and serves them as domain
 * models. loadCities refreshes the store from the network only when the last saved update is six
 * or more hours old. The read methods map local entities to domain objects and wrap them with
 * applySchedulers from BaseInteractor. getCitiesWithDistricts looks up each requested city and its
 * districts and collects them into an ordered map, which toWordy turns into a comma-separated
 * label. searchCities filters the full local list by name or slug.
 */
package tj.somon.somontj.model.interactor.city

import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import tj.somon.somontj.domain.BaseInteractor
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.model.data.server.response.CityRemote
import tj.somon.somontj.model.repository.city.LocalCityRepository
import tj.somon.somontj.model.repository.city.RemoteCityRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.response.CollectionResponse
import tj.somon.somontj.ui.filter.AdCity
import tj.somon.somontj.utils.RxUtils
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CityInteractor @Inject constructor(
        private val localRepository: LocalCityRepository,
        private val remoteRepository: RemoteCityRepository,
        private val prefManager: PrefManager,
        schedulers: SchedulersProvider) : BaseInteractor(schedulers) {

    fun loadCities(): Completable {
        return applySchedulers(
                // true when the cities were updated less than 6 hours ago
                Single.fromCallable {
                    // Yields true while the saved timestamp is under 21,600,000 ms old; a
                    // timestamp saved 5 hours ago gives true and skips the refresh, while one
                    // saved 7 hours ago gives false.
                    System.currentTimeMillis() - prefManager.getCitiesUpdateTime() < TimeUnit.HOURS.toMillis(6)
                }
                        .flatMapCompletable { currentDateAreHigherThan6HoursAgo ->
                            if (currentDateAreHigherThan6HoursAgo!!) {
                                return@flatMapCompletable Completable.complete()
                            }
                            // Failed requests are resubscribed through RxUtils.retryCount with 10
                            // and 100 milliseconds. take(2) limits saving to the first two
                            // emissions. The update time is written only after every save
                            // completes, so a failed load leaves the old timestamp and the next
                            // call tries again.
                            remoteRepository.loadCities().retryWhen { observable ->
                                RxUtils.retryCount(observable, 10, 100, TimeUnit.MILLISECONDS)
                            }
                                    .take(2)
                                    .flatMapCompletable { data -> saveCitiesCompletable(data) }
                                    .doOnComplete {  prefManager.saveCitiesUpdateTime() }
                        }
        )
    }



    /**
     * Writes the same results twice in sequence. Because observeOn comes before andThen,
     * saveCitiesInRealm is subscribed on the UI scheduler, and only after saveCities completes.
     */
    internal fun saveCitiesCompletable(response: CollectionResponse<CityRemote>): Completable {
        return localRepository.saveCities(response.results)
                .observeOn(schedulers.ui())
                .andThen(localRepository.saveCitiesInRealm(response.results))
    }

    fun getCities(): Single<List<City>> {
        return applySchedulers(
                localRepository.getCities().map { entities ->
                    entities.map { entity ->
                        entity.city
                                .copy(districts = entity.districts)
                                .toDomain()
                    }
                }
        )
    }

    /**
     * If no local city has this id, the Maybe completes empty and the mapping never runs.
     */
    fun getCity(id: Int): Maybe<City> {
        return applySchedulers(
                localRepository.getCity(id)
                        .map { entity ->
                            entity.city
                                    .copy(districts = entity.districts)
                                    .toDomain()
                        }
        )
    }

    fun getCitiesByIds(ids: List<Int>): Single<List<City>> {
        return applySchedulers(
                localRepository.getCities(ids)
                        .map { entities ->
                            entities.map { entity ->
                                entity.city
                                        .copy(districts = entity.districts)
                                        .toDomain()
                            }
                        }
        )
    }

    /**
     * Returns every local city except those whose ids are listed.
     */
    fun getCities(excludedCityIds: List<Int>): Single<List<City>> {
        return applySchedulers(
                localRepository.getCitiesWithOutExecuted(excludedCityIds)
                        .map { entities ->
                            entities.map { entity ->
                                entity.city
                                        .copy(districts = entity.districts)
                                        .toDomain()
                            }
                        }
        )
    }

    fun getDistricts(ids: List<Int>): Single<List<District>> {
        val remote = applySchedulers(localRepository.getDistricts(ids))
        return remote.map { list ->
            list.map {
                it.toDomain()
            }
        }
    }


    /**
     * Runs one lookup per map entry. The flatMap selector keeps only the inner pair. Results are
     * collected in arrival order into a LinkedHashMap, and pairs whose City keys are equal replace
     * earlier entries.
     */
    fun getCitiesWithDistricts(idsMap: Map<Int, Collection<Int>>): Single<Map<City, List<District>>> {
        return applySchedulers(
                Observable.just(idsMap.entries)
                        .flatMapIterable<Map.Entry<Int, Collection<Int>>> { e -> e }
                        .flatMap<Pair<City, List<District>>, Pair<City, List<District>>>(
                                { this.getCityPairObservable(it) },
                                { _, cityDistrictsPair -> cityDistrictsPair })
                        .toList()
                        .map { list ->
                            val map = LinkedHashMap<City, List<District>>()
                            list.forEach { cityDistrictsPair ->
                                val districts = cityDistrictsPair.second.filter { it.id!= -1 }
                                map[cityDistrictsPair.first] = districts
                            }
                            map
                        }
                )
    }

    /**
     * If getCity finds nothing for the key, combineLatest never emits, and that city is left out
     * of the result.
     */
    private fun getCityPairObservable(idEntry: Map.Entry<Int, Collection<Int>>): Observable<Pair<City, List<District>>> {
        val cityObservable = getCity(idEntry.key)
                .toObservable()
        // The id collection is copied into an ArrayList because getDistricts takes a List.
        val districtsObservable = getDistricts(ArrayList(idEntry.value)).toObservable()
        return Observable.combineLatest(cityObservable, districtsObservable) { city, districts ->
            Pair(city, districts)
        }
    }

    fun toWordy(cities: List<AdCity>): Single<String> {
        // An empty input gives an empty string without any lookup.
        val single = if (cities.isEmpty()) {
            Single.just("")
        } else {
            val map = LinkedHashMap<Int, List<Int>>()
            for (city in cities) {
                // If the same cityId appears twice, the later entry's districts replace the
                // earlier ones.
                map[city.cityId] = city.districts.toList()
            }
            getCitiesWithDistricts(map).map{cities ->
                val citiesWithoutDistricts = ArrayList<City>()
                val districts = ArrayList<District>()
                for (city in cities.keys) {
                    // Cities with no remaining districts are listed by name, and for the others
                    // only their districts are listed. For example, city A with no districts and
                    // city B with districts x and y produce "A, x, y".
                    if (cities[city]!!.isEmpty()) {
                        citiesWithoutDistricts.add(city)
                    } else {
                        districts.addAll(cities[city]!!)
                    }
                }
                val result = StringBuilder()
                for (city in citiesWithoutDistricts) {
                    if (result.isNotEmpty()) {
                        result.append(", ")
                    }
                    result.append(city.name)
                }
                // A separator is added only when both city names and district names are present.
                if (result.isNotEmpty() && districts.isNotEmpty()) {
                    result.append(", ")
                }
                result.append(TextUtils.join(", ", districts.map{it.name})).toString()
            }
        }
        return applySchedulers(single)
    }


    fun searchCities(search: String): Single<Pair<List<City>, List<District>>> {
        return getCities().map { citiesList ->
            val cityResultList = citiesList.filter { it.name?.contains(search, true) == true || it.slug?.contains(search, true) == true }
            val districts = mutableListOf<District>()
            for (city in citiesList) {
                // Districts are gathered from every city, not only from the matched cities, so a
                // district can match even when its city does not.
                districts.addAll(city.cityDistricts)
            }
            val districtResultList = districts.filter { it.name?.contains(search, true) == true || it.slug?.contains(search, true) == true }
            Pair(cityResultList, districtResultList)
        }
    }

    fun geoPointName(point: LatLng): Single<List<CityRemote>> {
        // Passes the point to the remote repository, whose results come back as raw CityRemote
        // objects rather than domain models.
        return applySchedulers(remoteRepository.geoPointName(point))
    }
}
