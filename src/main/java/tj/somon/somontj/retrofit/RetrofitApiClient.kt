package tj.somon.somontj.retrofit

import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import tj.somon.somontj.Application
import tj.somon.somontj.di.TokenProvider
import tj.somon.somontj.di.module.DeviceIdProviderImpl
import tj.somon.somontj.di.module.NetworkModule
import tj.somon.somontj.model.AppCustomization
import tj.somon.somontj.model.system.PrefManager

/**
 * Builds API services outside the Dagger graph, for the screens and jobs that create their own
 * client (static Requests, legacy activities and job services). The client is set up like the one
 * of NetworkModule (same Gson, timeouts, no redirects, same interceptors), and the base URL is read
 * from the app's settings each time a service is created: PaymentApiService gets the payments URL,
 * every other service the versioned API URL.
 */
class RetrofitApiClient {

    private val prefManager = PrefManager(Application.instance, gson)

    /**
     * A service that sends the given token (none when it is null or empty).
     */
    fun <S> createService(serviceClass: Class<S>, token: String?): S =
        createService(serviceClass, object : TokenProvider {
            override fun getToken(): String? = token
        })

    /**
     * A service whose token is asked from the provider for every request.
     */
    fun <S> createService(serviceClass: Class<S>, tokenProvider: TokenProvider): S {
        val baseUrl = if (serviceClass == PaymentApiService::class.java) {
            AppCustomization.getPaymentsBaseUrl(prefManager)
        } else {
            AppCustomization.getBaseUrl(prefManager)
        }
        return RetrofitClient(okHttpClient(tokenProvider), gson).createService(baseUrl, serviceClass)
    }

    private fun okHttpClient(tokenProvider: TokenProvider): OkHttpClient =
        OkHttpClient.Builder()
            .apply {
                cache(cache)
                retryOnConnectionFailure(true)
                followRedirects(false)
                followSslRedirects(false)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
                connectTimeout(30, TimeUnit.SECONDS)

                addInterceptor(ServerTimeInterceptor())
                addInterceptor(AuthorizationInterceptor(tokenProvider))
                addInterceptor(DeviceInfoInterceptor(DeviceIdProviderImpl(prefManager)))
                addInterceptor(UnauthorizedInterceptor())
                addInterceptor(ServerUpdateInterceptor())
            }
            .build()

    companion object {
        private val gson: Gson by lazy { NetworkModule().gson() }

        /**
         * One cache for every client made here, in its own folder: OkHttp allows one Cache object
         * per directory, and the Dagger client uses the cache root.
         */
        private val cache: Cache by lazy {
            Cache(File(Application.instance.cacheDir, "legacy-http"), 10L * 1024 * 1024)
        }
    }
}
