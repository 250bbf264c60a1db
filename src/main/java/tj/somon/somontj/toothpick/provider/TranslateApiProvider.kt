/*
 * Builds TranslateService on the same BaseApiUrl as ApiService, sharing the OkHttpClient, Gson and
 * RxJava2 call adapter.
 */
package tj.somon.somontj.toothpick.provider

import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import tj.somon.somontj.retrofit.TranslateService
import tj.somon.somontj.toothpick.qualifier.BaseApiUrl

class TranslateApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    @BaseApiUrl private val baseApiUrl: String
): Provider<TranslateService> {

    override fun get(): TranslateService {

        // Only Gson converts bodies here, so a String reply is parsed as JSON rather than taken as
        // raw text.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(baseApiUrl)
            .build()

        return retrofit.create(TranslateService::class.java)
    }
}
