/*
 * Wraps the device-related server calls and keeps the device info record in PrefManager in step
 * with them. The push token sent or deleted is always read from PrefManager at call time.
 * deviceInfo caches each record the server emits, and addLocalDeviceInfo fills a record with
 * platform, build and user fields, caches it and then asks DeviceInfoUploadWorker to start.
 * uploadDeviceInfo sends a record with retries and caches the server's reply.
 */
package tj.somon.somontj.model.repository.device

import android.content.Context
import android.os.Build
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toCompletable
import okhttp3.ResponseBody
import retrofit2.Response
import tj.somon.somontj.model.data.server.DeviceInfo
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.request.Token
import tj.somon.somontj.utils.Networks
import tj.somon.somontj.utils.RxUtils
import tj.somon.somontj.workers.DeviceInfoUploadWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DeviceRepository @Inject constructor(
    private val context: Context,
    private val api: ApiService,
    private val prefManager: PrefManager
) {

    fun sendPushToken(): Single<Response<ResponseBody>> =
            api.sendPushToken(Token(prefManager.pushToken()))

    fun removePushToken(): Single<ResponseBody> =
            api.deleteToken(Token(prefManager.pushToken()))

    fun deviceInfo(): Observable<DeviceInfo> {
        return api.getDeviceInfo()
                .doOnNext { prefManager.setDeviceInfo(it) }
    }

    fun addLocalDeviceInfo(deviceInfo: DeviceInfo): Single<DeviceInfo> {
        // fromCallable defers the work until subscription, and the passed object is changed in
        // place, so the caller's instance holds these fields afterwards.
        return Single.fromCallable {
            deviceInfo.platform = "Android"
            deviceInfo.ip = Networks.getLocalIpAddress(context)
            deviceInfo.manufacturer = Build.MANUFACTURER
            deviceInfo.model = Build.MODEL
            deviceInfo.os = Build.VERSION.RELEASE
            deviceInfo.push_token = prefManager.pushToken()
            deviceInfo.phone = prefManager.phone()
            deviceInfo.user = prefManager.user()

            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                deviceInfo.app = pInfo?.versionName
            } catch (e: Exception) {
                // app version stays unset if the package info is unavailable
            }

            // Cached before the worker is started, because doOnSuccess only runs after this
            // callable has returned without throwing.
            prefManager.setDeviceInfo(deviceInfo)

            deviceInfo
        }.doOnSuccess {
            DeviceInfoUploadWorker.startNow()
        }
    }

    fun uploadDeviceInfo(deviceInfo: DeviceInfo): Completable {
        // A null id is sent as an empty string. singleOrError fails if the retried stream
        // completes empty or emits more than one record, and only the server's returned record,
        // not the argument, is cached.
        return api.updateDeviceInfoRx(deviceInfo.id ?: "", deviceInfo)
                .retryWhen { RxUtils.retryCount(it, 10, 1, TimeUnit.SECONDS) }
                .singleOrError()
                .flatMapCompletable { info -> { prefManager.setDeviceInfo(info) }.toCompletable() }
    }

}
