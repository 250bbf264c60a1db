/*
 * Exposes the server settings by delegating straight to SettingRepository, which already
 * subscribes the returned Single on the IO scheduler.
 */
package tj.somon.somontj.model.interactor.settings

import io.reactivex.Single

import javax.inject.Inject

import tj.somon.somontj.model.repository.setting.SettingRepository
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.response.ApiSetting

class SettingsInteractor @Inject constructor(
    private val schedulers: SchedulersProvider,
    private val settingRepository: SettingRepository
) {
    fun settings(): Single<ApiSetting> {
        return settingRepository.settings()
    }
}
