/*
 * Declares one GET call that fetches the main screen's data as an RxJava Single.
 */
package tj.somon.somontj.retrofit

import io.reactivex.Single
import retrofit2.http.GET
import tj.somon.somontj.model.data.server.response.MainScreenInfoRemote

interface MainScreenApiService {

    @GET("items/index/")
    fun getMainScreenInfo(): Single<MainScreenInfoRemote>
}
