package tj.somon.somontj.toothpick.provider

import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.toothpick.qualifier.BaseApiUrl

class ApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    @BaseApiUrl private val baseApiUrl: String
): Provider<ApiService> {

    override fun get(): ApiService {

        // Retrofit tries converter factories in the order they were added, so Scalars takes String
        // bodies and replies (plain text) before Gson does. A base URL with a path must end in '/',
        // or build() throws.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(baseApiUrl)
            .build()

        return retrofit.create(ApiService::class.java)
    }
}
