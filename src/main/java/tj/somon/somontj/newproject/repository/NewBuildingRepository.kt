/*
 * Contract for loading the new-building listing page and a single building card by slug, each as a
 * one-shot RxJava Single.
 */
package tj.somon.somontj.newproject.repository

import io.reactivex.Single
import tj.somon.somontj.newproject.domain.newbuilding.NewBuildingPage
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingCard

interface NewBuildingRepository {

    fun getNewBuildings(): Single<NewBuildingPage>
    fun getNewBuildingCard(slug: String): Single<NewBuildingCard>

}
