package tj.somon.somontj.model.repository.city

import javax.inject.Inject

import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.ApiService

/**
 * The city source of the screens still built through Toothpick (bound in ServerModule): the API
 * and the schedulers the city requests run on. The Dagger screens use RemoteCityRepository and
 * LocalCityRepository instead.
 */
class CityRepository @Inject constructor(
    val apiService: ApiService,
    val schedulers: SchedulersProvider
)
