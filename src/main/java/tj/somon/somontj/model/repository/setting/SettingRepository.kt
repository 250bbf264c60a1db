/*
 * Fetches the API settings from ApiService as a Single and subscribes it on the IO scheduler.
 * Callers still choose the thread they observe on.
 */
package tj.somon.somontj.model.repository.setting

import io.reactivex.Single

import javax.inject.Inject

import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.response.ApiSetting

class SettingRepository @Inject constructor(
    private val schedulers: SchedulersProvider,
    private val api: ApiService
) {
    fun settings(): Single<ApiSetting> {
        return api.getAPISettingsRx()
            .subscribeOn(schedulers.io())
    }
}
