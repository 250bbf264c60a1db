/*
 * Builds the app's OkHttpClient. It has a 10 MiB disk cache in an "okhttp" folder under the app's
 * cache directory, and 30-second connect and read timeouts. Redirects and retries on connection
 * failure are turned on. Application interceptors for device info, authorization and server time
 * are added in that order.
 */
package tj.somon.somontj.toothpick.provider

import android.content.Context

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.Cache
import okhttp3.OkHttpClient

import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.retrofit.PrefManagerAuthorizationInterceptor
import tj.somon.somontj.retrofit.DeviceInfoInterceptor
import tj.somon.somontj.retrofit.ServerTimeInterceptor

class OkHttpClientProvider @Inject constructor(
    private val context: Context,
    private val prefManager: PrefManager
): Provider<OkHttpClient> {

    /**
     * Every call builds a new client with a new Cache on the same directory; ServerModule binds
     * this provider as a singleton, so it runs once per scope.
     */
    override fun get(): OkHttpClient {
        val cacheSize = 10 * 1024 * 1024 // 10 MiB
        val cacheDirectory = File(context.cacheDir, "okhttp")
        val cache = Cache(cacheDirectory, cacheSize.toLong())
        val conTimeout = 30L
        val builder = OkHttpClient.Builder()
        builder.cache(cache)
        builder.connectTimeout(conTimeout, TimeUnit.SECONDS)
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        builder.retryOnConnectionFailure(true)
        builder.readTimeout(conTimeout, TimeUnit.SECONDS)
        // Sends a ping every 30 seconds on HTTP/2 and web socket connections. A missed pong fails the
        // connection.
        builder.pingInterval(conTimeout, TimeUnit.SECONDS)



        // The device id is read once per build; if it is null, no DeviceInfoInterceptor is added
        // to this client.
        prefManager.getDeviceInfo().id?.let { deviceId ->
            builder.addInterceptor(DeviceInfoInterceptor(deviceId))
        }

        // OkHttp runs application interceptors in the order they are added, so this one sees the
        // request after DeviceInfoInterceptor.
        builder.addInterceptor(PrefManagerAuthorizationInterceptor(prefManager))
        builder.addInterceptor(ServerTimeInterceptor())

        return builder.build()
    }

    companion object
}
