package tj.somon.somontj.newproject.repository

import io.reactivex.Single
import javax.inject.Inject
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.newproject.domain.newbuilding.NewBuildingPage
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingCard
import tj.somon.somontj.newproject.domain.toDomain
import tj.somon.somontj.newproject.repository.remote.RemoteNewBuildingRepository

class NewBuildingRepositoryImpl @Inject constructor(
    private val remoteRepository: RemoteNewBuildingRepository,
    private val schedulers: SchedulersProvider
) : NewBuildingRepository {

    /**
     * The request and the mapping to domain run on the io scheduler; the result or error is
     * delivered on the ui scheduler.
     */
    override fun getNewBuildings(): Single<NewBuildingPage> {
        return remoteRepository.getNewBuildings()
            .map { it.toDomain() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Same threading as getNewBuildings; slug selects the card.
     */
    override fun getNewBuildingCard(slug: String): Single<NewBuildingCard> {
        return remoteRepository.getNewBuildingCard(slug)
            .map { it.toDomain() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

}
