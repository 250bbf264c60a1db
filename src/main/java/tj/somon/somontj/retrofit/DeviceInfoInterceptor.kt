package tj.somon.somontj.retrofit

import okhttp3.Interceptor
import okhttp3.Response
import tj.somon.somontj.di.DeviceIdProvider

class DeviceInfoInterceptor(private val provider: DeviceIdProvider) : Interceptor {

    /**
     * For a device id already known when the client is built (the Toothpick client).
     */
    constructor(deviceId: String) : this(object : DeviceIdProvider {
        override fun getDeviceId(): String? = deviceId
    })

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A null device id leaves the request as is, with no device-api-key header.
        val newRequest = provider.getDeviceId()?.let {
            request.newBuilder().addHeader("device-api-key", it).build()
        } ?: request
        return chain.proceed(newRequest)
    }
}
