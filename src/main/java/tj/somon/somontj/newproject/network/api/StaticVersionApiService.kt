/*
 * Declares Retrofit endpoints for new-building data; each returns an RxJava Single that emits one
 * parsed response or an error, either the list page or one card by slug.
 */
package tj.somon.somontj.newproject.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import tj.somon.somontj.newproject.data.newbuilding.NewBuildingPageRemote
import tj.somon.somontj.newproject.data.newbuilding.card.NewBuildingCardRemote

interface StaticVersionApiService {

    @GET("v2/realestate/new_buildings/list/")
    fun getNewBuildings(): Single<NewBuildingPageRemote>

    @GET(value = "v2/realestate/new_buildings/{slug}/")
    fun getNewBuildingCard(@Path(value = "slug") slug: String): Single<NewBuildingCardRemote>

}
