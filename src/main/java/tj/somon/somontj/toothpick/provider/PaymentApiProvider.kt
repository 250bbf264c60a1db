/*
 * Builds the Retrofit PaymentApiService on PaymentApiUrl, using the shared OkHttpClient and Gson,
 * with RxJava2 return types.
 */
package tj.somon.somontj.toothpick.provider

import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import tj.somon.somontj.retrofit.PaymentApiService
import tj.somon.somontj.toothpick.qualifier.PaymentApiUrl

class PaymentApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    @PaymentApiUrl private val url: String
): Provider<PaymentApiService> {

    /**
     * Each call makes a new Retrofit instance; because of the singleton binding in ServerModule,
     * this happens once per scope.
     */
    override fun get(): PaymentApiService {

        // Scalars is added before Gson, so String replies (the JCC form's HTML) are read as plain text.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(url)
            .build()

        // Retrofit creates the service interface as a proxy whose calls go through the client and
        // converters set above.
        return retrofit.create(PaymentApiService::class.java)
    }
}
