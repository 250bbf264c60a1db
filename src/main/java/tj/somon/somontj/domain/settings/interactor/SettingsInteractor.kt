/*
 * Wraps SettingsRepository calls for API settings, user settings, logo changes and the
 * paid-service check as Rx streams. Most methods pass the repository Single through
 * applySchedulers from BaseInteractor. apiSettings instead retries, subscribes on the IO scheduler
 * and pushes each result into States.
 */
package tj.somon.somontj.domain.settings.interactor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tj.somon.somontj.domain.BaseInteractor
import tj.somon.somontj.domain.settings.repository.SettingsRepository
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.realm.States
import tj.somon.somontj.retrofit.response.ApiSetting
import tj.somon.somontj.retrofit.response.UserSettings
import tj.somon.somontj.utils.RxUtils

class SettingsInteractor @Inject constructor(
    private var remoteRepository: SettingsRepository,
    schedulers: SchedulersProvider,
) : BaseInteractor(schedulers) {

    /**
     * On error, the stream resubscribes as RxUtils.retryCount decides, given 3 and 2 seconds.
     * States.updateFrom runs for every emitted setting, on whatever thread the repository emits
     * on, since no observeOn follows.
     */
    fun apiSettings(forceUpdate: Boolean = false): Observable<ApiSetting> = remoteRepository.settings(forceUpdate)
        .toObservable()
        .retryWhen { RxUtils.retryCount(it, 3, 2, TimeUnit.SECONDS) }
        .subscribeOn(Schedulers.io())
        .doOnNext { aApiSetting -> States.updateFrom(aApiSetting) }

    /**
     * Passes no forceUpdate, and unlike apiSettings neither retries nor updates States.
     */
    fun settings(): Single<ApiSetting> = remoteRepository.settings()
        .applySchedulers()

    fun saveSettings(settings: UserSettings, imageFile: File?): Single<UserSettings> = remoteRepository
        .saveSettings(settings, imageFile)
        .applySchedulers()

    fun isPaidServiceEnabled(): Single<Boolean> = remoteRepository.isPaidServiceEnabled()
        .applySchedulers()

    fun userSettings(): Single<UserSettings> = remoteRepository.userSettings()
        .applySchedulers()

    fun updateLogo(image: File): Single<UserSettings> = remoteRepository.updateLogo(image)
        .applySchedulers()

    fun deleteLogo(): Single<UserSettings> = remoteRepository.deleteLogo()
        .applySchedulers()
}
