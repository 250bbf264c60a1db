/*
 * Backs the settings interface with a remote settings source and the preference store. Most
 * methods forward to the remote source, run the upstream call on the io scheduler, deliver results
 * on the ui scheduler and map user settings to the domain form. The one step with side effects is
 * in settings(): the first time a settings response arrives while no language is saved, it picks a
 * language, clears two cached timestamps and tells the Application to switch language.
 */
package tj.somon.somontj.domain.settings.repository

import io.reactivex.Single
import java.io.File
import java.util.Locale
import javax.inject.Inject
import tj.somon.somontj.Application
import tj.somon.somontj.domain.settings.repository.remote.RemoteSettingsRepository
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.model.data.server.request.DeletePhoneRequest
import tj.somon.somontj.model.data.server.request.ManagerPhoneRequest
import tj.somon.somontj.model.data.server.response.DeleteAccountCodeResponse
import tj.somon.somontj.model.data.server.response.ManagerPhoneResponse
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.response.ApiSetting
import tj.somon.somontj.retrofit.response.NO_LANG
import tj.somon.somontj.retrofit.response.UserSettings

class SettingsRepositoryImpl @Inject constructor(
    private val prefManager: PrefManager,
    private val remoteSettingsRepository: RemoteSettingsRepository,
    private val schedulers: SchedulersProvider
) : SettingsRepository {

    override fun settings(skipCache: Boolean): Single<ApiSetting> {
        // The language block runs only after a successful emission and only while the saved
        // language is empty, so it acts once, until the saved language is cleared again. No
        // schedulers are set on this chain, so it runs on whatever thread the remote source emits
        // on.
        return remoteSettingsRepository.settings(skipCache).doOnSuccess { apiSetting ->
            if (prefManager.getLanguage().isEmpty()) {
                // Prefer the language of the device locale, otherwise the server's default one
                val phoneLanguage = apiSetting.languages?.firstOrNull { lang ->
                    Locale(lang.key).language == Locale.getDefault().language
                } ?: apiSetting.languages?.firstOrNull { lang -> lang.default } ?: NO_LANG
                // The order is save, clear the timestamps, then changeLang. The cached timestamps
                // are cleared so that data for the main screen and the cities is fetched again in
                // the new language.
                prefManager.saveLanguage(phoneLanguage)
                prefManager.clearMainScreenTime()
                prefManager.clearCitiesUpdateTime()
                Application.getInstance().changeLang()
            }
        }
    }

    override fun saveSettings(settings: UserSettings, file: File?): Single<UserSettings> =
        remoteSettingsRepository.saveSettings(settings, file)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map { it.toDomain() }


    override fun userSettings(): Single<UserSettings> =
        remoteSettingsRepository.userSettings()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map { it.toDomain() }

    override fun getConfirmCode(phone: String): Single<ManagerPhoneResponse> =
        remoteSettingsRepository.getConfirmCode(phone)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    override fun getCode(phone: String): Single<ManagerPhoneResponse> =
        remoteSettingsRepository.getCode(phone)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    override fun sendConfirmCode(body: ManagerPhoneRequest): Single<ManagerPhoneResponse> =
        remoteSettingsRepository.sendConfirmCode(body)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    override fun removeUserPhone(body: DeletePhoneRequest): Single<ManagerPhoneResponse> =
        remoteSettingsRepository.removeUserPhone(body)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * These three calls set no subscribeOn or observeOn, so their threading is whatever the remote
     * source provides.
     */
    override fun isPaidServiceEnabled(): Single<Boolean> = remoteSettingsRepository.isPaidServiceEnabled()

    override fun updateLogo(image: File): Single<UserSettings> = remoteSettingsRepository.updateLogo(image)

    override fun deleteLogo(): Single<UserSettings> = remoteSettingsRepository.deleteLogo()

    /**
     * The first element of info becomes the result, and a null info gives "". Because map comes
     * before subscribeOn, it runs on the io thread.
     */
    override fun sendDeleteAccountCode(): Single<String> =
        remoteSettingsRepository.sendDeleteAccountCode()
            .map { it.info?.get(0) ?: "" }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    override fun deleteUserAccount(code: String): Single<DeleteAccountCodeResponse> =
        remoteSettingsRepository.deleteUserAccount(code)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
}
