/*
 * Declares the remote settings operations as RxJava Singles: loading app settings, saving profile
 * settings with an optional image file, requesting, sending and checking phone codes, removing a
 * phone, reading the paid-service flag, replacing or deleting the logo, and deleting the account
 * with a code string.
 */
package tj.somon.somontj.domain.settings.repository.remote

import io.reactivex.Single
import java.io.File
import tj.somon.somontj.model.data.server.request.DeletePhoneRequest
import tj.somon.somontj.model.data.server.request.ManagerPhoneRequest
import tj.somon.somontj.model.data.server.response.DeleteAccountCodeResponse
import tj.somon.somontj.model.data.server.response.ManagerPhoneResponse
import tj.somon.somontj.model.data.server.response.SendDeleteAccountCodeResponse
import tj.somon.somontj.model.data.server.response.UserSettingsRemote
import tj.somon.somontj.retrofit.response.ApiSetting
import tj.somon.somontj.retrofit.response.UserSettings

interface RemoteSettingsRepository {

    /**
     * forceUpdate defaults to false, so callers that omit it accept whatever result the
     * implementation treats as current.
     */
    fun settings(forceUpdate: Boolean = false): Single<ApiSetting>

    fun saveSettings(settings: UserSettings, image: File?): Single<UserSettingsRemote>

    fun getConfirmCode(phone: String): Single<ManagerPhoneResponse>

    fun sendConfirmCode(
        body: ManagerPhoneRequest,
    ): Single<ManagerPhoneResponse>

    fun getCode(phone: String): Single<ManagerPhoneResponse>

    fun removeUserPhone(body: DeletePhoneRequest): Single<ManagerPhoneResponse>

    fun isPaidServiceEnabled(): Single<Boolean>

    fun userSettings(): Single<UserSettingsRemote>

    /**
     * Both logo calls emit UserSettings, while saveSettings and userSettings emit
     * UserSettingsRemote.
     */
    fun updateLogo(image: File): Single<UserSettings>

    fun deleteLogo(): Single<UserSettings>

    fun sendDeleteAccountCode(): Single<SendDeleteAccountCodeResponse>

    fun deleteUserAccount(code: String): Single<DeleteAccountCodeResponse>
}
