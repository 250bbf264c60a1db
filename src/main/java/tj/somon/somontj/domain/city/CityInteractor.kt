package tj.somon.somontj.domain.city

import javax.inject.Inject

import tj.somon.somontj.model.repository.city.CityRepository
import tj.somon.somontj.model.system.SchedulersProvider

/**
 * The city interactor of the Toothpick graph (see CityInteractor__Factory beside it). Screens use
 * tj.somon.somontj.model.interactor.city.CityInteractor, which holds the city logic.
 */
class CityInteractor @Inject constructor(
    val repository: CityRepository,
    val schedulers: SchedulersProvider
)
