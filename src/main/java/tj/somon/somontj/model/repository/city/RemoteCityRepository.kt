/*
 * Loads cities from the server through ApiService and returns them as a CollectionResponse
 * whichever endpoint is used. The endpoint is chosen from build flags, and geoPointName asks for
 * the cities at one map coordinate.
 */
package tj.somon.somontj.model.repository.city

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single
import tj.somon.somontj.BuildConfig
import tj.somon.somontj.model.data.server.response.CityRemote
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.response.CollectionResponse
import javax.inject.Inject

class RemoteCityRepository @Inject constructor(private val api: ApiService) {

	/**
	 * True when any of the four second-geo-level build flags is set, which selects the endpoint
	 * that also returns districts.
	 */
	private fun hasDistricts(): Boolean =
			BuildConfig.VIEW_SECOND_GEO_LEVEL || BuildConfig.START_SECOND_GEO_LEVEL || BuildConfig.FILTER_SECOND_GEO_LEVEL || BuildConfig.CREATE_AD_SECOND_GEO_LEVEL

	fun loadCities(): Observable<CollectionResponse<CityRemote>> =
			if (hasDistricts())
				api.requestCityWithDistricts()
			else
				api
						.getAllCities()
						.map { list -> CollectionResponse(count = list.size, results = list) }

	fun geoPointName(point: LatLng): Single<List<CityRemote>> =
			api.pointName(point.latitude, point.longitude)
}
