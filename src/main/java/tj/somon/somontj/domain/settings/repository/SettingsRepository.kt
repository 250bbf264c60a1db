/*
 * Declares the contract for reading and saving account settings, confirming and removing manager
 * phone numbers, changing the account logo and deleting the account, each exposed as an RxJava
 * Single. Callers depend on this interface, and SettingsRepositoryImpl supplies the behaviour.
 */
package tj.somon.somontj.domain.settings.repository

import io.reactivex.Single
import java.io.File
import tj.somon.somontj.model.data.server.request.DeletePhoneRequest
import tj.somon.somontj.model.data.server.request.ManagerPhoneRequest
import tj.somon.somontj.model.data.server.response.DeleteAccountCodeResponse
import tj.somon.somontj.model.data.server.response.ManagerPhoneResponse
import tj.somon.somontj.retrofit.response.ApiSetting
import tj.somon.somontj.retrofit.response.UserSettings

interface SettingsRepository {
    /**
     * An override inherits this default, so callers that omit the argument get skipCache = false.
     */
    fun settings(skipCache: Boolean = false): Single<ApiSetting>
    /**
     * The file defaults to null, so a caller can save the settings fields without attaching a
     * file.
     */
    fun saveSettings(settings: UserSettings, file: File? = null): Single<UserSettings>

    fun userSettings(): Single<UserSettings>

    fun getConfirmCode(phone: String): Single<ManagerPhoneResponse>

    fun getCode(phone: String): Single<ManagerPhoneResponse>

    fun sendConfirmCode(body: ManagerPhoneRequest): Single<ManagerPhoneResponse>

    fun removeUserPhone(body: DeletePhoneRequest): Single<ManagerPhoneResponse>

    fun isPaidServiceEnabled(): Single<Boolean>

    fun updateLogo(image: File): Single<UserSettings>

    fun deleteLogo(): Single<UserSettings>

    fun sendDeleteAccountCode(): Single<String>

    fun deleteUserAccount(code: String): Single<DeleteAccountCodeResponse>
}
