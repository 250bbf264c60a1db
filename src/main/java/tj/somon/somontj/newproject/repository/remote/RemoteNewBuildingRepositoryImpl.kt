/*
 * Passes each call straight to StaticVersionApiService and returns its Single untouched, with no
 * threading, caching or mapping. The slug is forwarded as given, so any encoding or validation
 * depends on the service.
 */
package tj.somon.somontj.newproject.repository.remote

import io.reactivex.Single
import javax.inject.Inject
import tj.somon.somontj.newproject.data.newbuilding.NewBuildingPageRemote
import tj.somon.somontj.newproject.data.newbuilding.card.NewBuildingCardRemote
import tj.somon.somontj.newproject.network.api.StaticVersionApiService

class RemoteNewBuildingRepositoryImpl @Inject constructor(
    private val apiService: StaticVersionApiService
) : RemoteNewBuildingRepository {

    override fun getNewBuildings(): Single<NewBuildingPageRemote> = apiService.getNewBuildings()

    override fun getNewBuildingCard(slug: String): Single<NewBuildingCardRemote> = apiService.getNewBuildingCard(slug)

}
