/*
 * Builds a Retrofit instance from a shared OkHttp client and Gson on every request for a service,
 * then creates the asked-for service interface from it.
 */
package tj.somon.somontj.retrofit

import com.google.gson.Gson
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitClient @Inject constructor(
        private val okHttpClient: OkHttpClient,
        private val gson: Gson
) {

    fun <S> createService(baseUrl: String, serviceClass: Class<S>): S {
        // A new Retrofit is built on each call, yet services on different base URLs still share
        // one OkHttp client.
        val apiClient = provideApiClient(baseUrl, okHttpClient)
        return apiClient.create(serviceClass)
    }

    private fun provideApiClient(baseUrl: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
    }
}
