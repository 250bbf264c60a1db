/*
 * Network-level contract that returns raw remote models for the listing page and for a card by
 * slug; NewBuildingRepositoryImpl maps them to domain types.
 */
package tj.somon.somontj.newproject.repository.remote

import io.reactivex.Single
import tj.somon.somontj.newproject.data.newbuilding.NewBuildingPageRemote
import tj.somon.somontj.newproject.data.newbuilding.card.NewBuildingCardRemote

interface RemoteNewBuildingRepository {

    fun getNewBuildings(): Single<NewBuildingPageRemote>
    fun getNewBuildingCard(slug: String): Single<NewBuildingCardRemote>

}
