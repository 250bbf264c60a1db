package tj.somon.somontj.retrofit

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The remote app texts, as bound in the Toothpick scope (TranslateApiProvider). It names the same
 * endpoint as TranslateApiService: the leading slash resolves it from the host root.
 */
interface TranslateService {

    @GET("/media/app_translations/{api_version}/android/{lang}/strings.xml")
    fun translate(@Path("api_version") apiVersion: String, @Path("lang") lang: String): Single<ResponseBody>
}
