/*
 * Fetches a language's strings.xml as a raw body. The leading slash makes the path ignore any path
 * part of the base URL.
 */
package tj.somon.somontj.retrofit

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface TranslateApiService {

    @GET("/media/app_translations/{api_version}/android/{lang}/strings.xml")
    fun translate(@Path("api_version") apiVersion: String, @Path("lang") lang: String): Single<ResponseBody>
}
