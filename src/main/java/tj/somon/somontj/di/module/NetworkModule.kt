/*
 * Configures the shared HTTP layer: a disk cache, a Gson instance and one OkHttpClient. The client
 * wires the cache, timeouts, redirect policy and six application interceptors, starting with a
 * Vigo reporting interceptor. Interceptors run in the order added, so each later one sees the
 * request as changed by those before it.
 */
package tj.somon.somontj.di.module

import android.os.SystemClock

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import tj.somon.somontj.Application
import tj.somon.somontj.di.DeviceIdProvider
import tj.somon.somontj.di.TokenProvider
import tj.somon.somontj.di.VigoSessionProvider
import tj.somon.somontj.domain.favorites.searches.Attribute
import tj.somon.somontj.extension.handleResponse
import tj.somon.somontj.extension.handleTimeOutErrorForVigo
import tj.somon.somontj.helper.AttributeDeserializer
import tj.somon.somontj.model.User
import tj.somon.somontj.model.system.FileManager
import tj.somon.somontj.retrofit.AuthorizationInterceptor
import tj.somon.somontj.retrofit.DeviceInfoInterceptor
import tj.somon.somontj.retrofit.ServerTimeInterceptor
import tj.somon.somontj.retrofit.ServerUpdateInterceptor
import tj.somon.somontj.retrofit.UnauthorizedInterceptor
import tj.somon.somontj.retrofit.UserDeserializer

@Module
class NetworkModule {
    @Singleton
    @Provides
    fun httpCache(fileManager: FileManager): Cache = Cache(fileManager.cacheDir(), (10 * 1024 * 1024).toLong())

    @Singleton
    @Provides
    fun gson(): Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Attribute::class.java, AttributeDeserializer())
            .registerTypeAdapter(User::class.java, UserDeserializer())
            .create()

    @Singleton
    @Provides
    fun okhttpClient(application: Application,
                     cache: Cache,
                     tokenProvider: TokenProvider,
                     deviceIdProvider: DeviceIdProvider,
                     vigoSessionProvider: VigoSessionProvider
    ): OkHttpClient =
            OkHttpClient.Builder()
                    .apply {
                        cache(cache)
                        retryOnConnectionFailure(true)
                        // With redirects off, 3xx responses are returned to interceptors and
                        // callers unchanged.
                        followRedirects(false)
                        followSslRedirects(false)
                        readTimeout(30, TimeUnit.SECONDS)
                        writeTimeout(30, TimeUnit.SECONDS)
                        connectTimeout(30, TimeUnit.SECONDS)

                        // Added first, so it wraps every later interceptor and its timing covers
                        // their work as well as the network call.
                        addInterceptor(getVigoInterceptor(vigoSessionProvider))
                        addInterceptor(ServerTimeInterceptor())
                        addInterceptor(AuthorizationInterceptor(tokenProvider))
                        addInterceptor(DeviceInfoInterceptor(deviceIdProvider))
                        addInterceptor(UnauthorizedInterceptor())
                        addInterceptor(ServerUpdateInterceptor())
                    }
                    .build()

    // Adds a JSON Accept header and reports the response or a timeout to the Vigo session;
    // after a timeout the request is sent once more.
    private fun getVigoInterceptor(provider: VigoSessionProvider): Interceptor = Interceptor { chain ->
        val request = chain.request()
        // elapsedRealtime is monotonic, so the measured duration is not affected by wall-clock
        // changes.
        val startTime = SystemClock.elapsedRealtime()
        // addHeader appends, so an Accept header already on the request is kept alongside this
        // one.
        val vigoRequest = request.newBuilder().addHeader("Accept", "application/json").build()
        // Session may be null; reporting is then skipped but the request is still sent.
        val session = provider.getSession()
        try {
            val response = chain.proceed(vigoRequest)
            session?.handleResponse(response, startTime)
            response
        } catch (e: SocketTimeoutException) {
            // The retry runs outside the try, so a second timeout propagates to the caller, and
            // the retried response is not reported to the session.
            session?.handleTimeOutErrorForVigo(vigoRequest)
            val response = chain.proceed(vigoRequest)
            response
        }
    }

    companion object
}
