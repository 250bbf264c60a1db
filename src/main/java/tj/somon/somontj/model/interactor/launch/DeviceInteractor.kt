/*
 * Ensures device info is stored locally, then uploads it and sends or removes push tokens through
 * DeviceRepository on the io scheduler. uploadDeviceInfo runs validateDeviceInfo first when the
 * stored id is null or empty.
 */
package tj.somon.somontj.model.interactor.launch

import android.text.TextUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.sentry.Breadcrumb
import okhttp3.ResponseBody
import retrofit2.Response
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.repository.device.DeviceRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.utils.RxUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DeviceInteractor @Inject constructor(
    private val schedulers: SchedulersProvider,
    private val deviceRepository: DeviceRepository,
    private val prefManager: PrefManager
) {
    fun validateDeviceInfo(): Completable {
        // The id is checked when the method is called, not on subscribe.
        val deviceIdCompletable = if (TextUtils.isEmpty(prefManager.getDeviceInfo().id)) {
            ErrorHandling.addBreadcrumb(
                Breadcrumb.transaction("No device")
            )
            // singleOrError fails the chain unless deviceInfo() emits exactly one item.
            deviceRepository
                .deviceInfo()
                .retryWhen { RxUtils.retryCount(it, count = 10, delay = 1, timeUnit = TimeUnit.SECONDS) }
                .subscribeOn(schedulers.io())
                .singleOrError()
                .flatMap { deviceInfo ->
                    deviceRepository.addLocalDeviceInfo(deviceInfo)
                }
                .ignoreElement()
        } else {
            Completable.complete()
        }

        return deviceIdCompletable
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun uploadDeviceInfo(): Completable {
        return if (prefManager.getDeviceInfo().id.isNullOrEmpty()) {
            validateDeviceInfo()
                .andThen(Completable.defer {
                    // Deferring delays the getDeviceInfo() read inside updateDeviceInfo until
                    // validation finishes, instead of reading it at assembly time.
                    updateDeviceInfo()
                })
        } else {
            updateDeviceInfo()
        }
    }

    /**
     * Single.just captures getDeviceInfo() when this method is called.
     */
    private fun updateDeviceInfo(): Completable =
        Single.just(prefManager.getDeviceInfo())
            .flatMapCompletable { deviceRepository.uploadDeviceInfo(it) }
            .subscribeOn(schedulers.io())

    /**
     * Neither token method uses observeOn, so results arrive on an io thread.
     */
    fun removePushToken(): Single<ResponseBody> =
        deviceRepository
            .removePushToken()
            .subscribeOn(schedulers.io())

    fun sendPushToken(): Single<Response<ResponseBody>> =
        deviceRepository
            .sendPushToken()
            .subscribeOn(schedulers.io())
}
