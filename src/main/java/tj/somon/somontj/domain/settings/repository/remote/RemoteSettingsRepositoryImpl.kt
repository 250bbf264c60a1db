/*
 * Implements the remote settings repository mostly by forwarding calls straight to ApiService,
 * while settings() adds a one-hour cache in SharedPreferences. Settings, currencies and feature
 * icons each live in their own private preference file, stored as Gson JSON. Each settings() call
 * first starts a background currency download whose result is written to the currency file. It
 * then returns a Single that emits cached settings when they are fresh, or else fetches, stores
 * and emits new ones. Image files are wrapped as a multipart part named logo.
 */
package tj.somon.somontj.domain.settings.repository.remote

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import tj.somon.somontj.model.CachedCurrencies
import tj.somon.somontj.model.CachedFeatureIcons
import tj.somon.somontj.model.SimpleCurrencyParams
import tj.somon.somontj.model.data.server.request.DeletePhoneRequest
import tj.somon.somontj.model.data.server.request.ManagerPhoneRequest
import tj.somon.somontj.model.data.server.response.DeleteAccountCodeResponse
import tj.somon.somontj.model.data.server.response.ManagerPhoneResponse
import tj.somon.somontj.model.data.server.response.SendDeleteAccountCodeResponse
import tj.somon.somontj.model.data.server.response.UserSettingsRemote
import tj.somon.somontj.retrofit.ApiCurrencyService
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.response.ApiSetting
import tj.somon.somontj.retrofit.response.UserSettings
import tj.somon.somontj.utils.AppSettings

private const val SETTINGS_PREF_FILE = "remote_setting_spref"

private const val CURRENCIES_PREF_FILE = "currencies_pref_key"

private const val FEATURE_ICONS_PREF_FILE = "feature_icons_pref_file"

private const val SETTINGS_KEY = "api_settings_2"

private const val CURRENCIES_KEY = "currencies_key"

private const val FEATURE_ICONS_KEY = "feature_icons_key"

private const val SETTINGS_UPDATE_TIME_KEY = "last_settings_update_time"

class RemoteSettingsRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val apiCurrencyService: ApiCurrencyService,
    private val context: Context,
) : RemoteSettingsRepository {

    /**
     * Holds the settings JSON together with the time it was last stored, and settings() writes
     * both in one edit.
     */
    private val remotePref: SharedPreferences =
        context.getSharedPreferences(SETTINGS_PREF_FILE, Context.MODE_PRIVATE)

    private val currenciesPref: SharedPreferences =
        context.getSharedPreferences(CURRENCIES_PREF_FILE, Context.MODE_PRIVATE)

    private val featureIconsPref: SharedPreferences =
        context.getSharedPreferences(FEATURE_ICONS_PREF_FILE, Context.MODE_PRIVATE)

    companion object {
        // Marks the case where there is no usable cache: the callable returns it, and the filter
        // after it removes it by equality so that switchIfEmpty runs the network call.
        private val nullSettings = ApiSetting()
    }

    override fun settings(forceUpdate: Boolean): Single<ApiSetting> {
        // Runs when settings() is called rather than when the Single is subscribed, and on every
        // call, including cache hits.
        fetchCurrencies()
        return Single.fromObservable(Observable.fromCallable {
            val json = remotePref.getString(SETTINGS_KEY, null)
            // Refetches if the call is forced, or the cache is missing or empty, or the cache is
            // at least one hour old. With no stored time getLong returns 0, so the age equals the
            // current clock value and is always over an hour. Example: if the settings were stored
            // at time T, a call at T+59 min reads the cache and a call at T+60 min refetches.
            if (forceUpdate || json == null || json.isEmpty()
                || System.currentTimeMillis() - remotePref.getLong(
                    SETTINGS_UPDATE_TIME_KEY,
                    0
                ) >= TimeUnit.HOURS.toMillis(1)
            ) {
                nullSettings
            } else {
                Gson().fromJson(json, ApiSetting::class.java)
            }
        }.filter { it != nullSettings }.switchIfEmpty(apiService.apiSettingsRx.map { apiSettings ->
            featureIconsPref.edit {
                val iconsFull = CachedFeatureIcons(apiSettings.featureIcons)
                val json = Gson().toJson(iconsFull)
                putString(FEATURE_ICONS_KEY, json)
            }
            remotePref.edit {
                // The androidx edit helper applies asynchronously by default, so later reads of
                // this preferences object see the new values before they reach disk.
                putLong(SETTINGS_UPDATE_TIME_KEY, System.currentTimeMillis())
                putString(SETTINGS_KEY, Gson().toJson(apiSettings))
            }
            apiSettings
        }.toObservable()))
    }

    private fun fetchCurrencies() {
        // The callable only subscribes the currency request on the io scheduler and then returns.
        // Errors are ignored, so a failed download leaves the previous currency cache unchanged.
        Observable.fromCallable {
            apiCurrencyService.currencyRx().subscribeOn(Schedulers.io()).subscribeBy(
                onError = { /*nothing*/ },
                onSuccess = { list ->
                    currenciesPref.edit {
                        putString(CURRENCIES_KEY, Gson().toJson(CachedCurrencies(list.map {
                            // Missing names become empty strings and missing flags become false,
                            // so no cached entry holds a null field.
                            SimpleCurrencyParams(
                                it.id,
                                it.fullName.orEmpty(),
                                it.shortName.orEmpty(),
                                it.useInMulticurrency ?: false,
                                it.default ?: false
                            )
                        })))
                    }
                }
            )
        }.subscribe()
    }

    override fun saveSettings(settings: UserSettings, image: File?): Single<UserSettingsRemote> {

        // This is null when no image is given, so the logo argument is passed as null.
        val logoPart =
            image?.let {
                MultipartBody.Part.createFormData(
                    "logo",
                    it.name,
                    it.asRequestBody("image/*".toMediaTypeOrNull())
                )
            }

        return apiService.saveSettings(
            settings.name,
            settings.email,
            settings.companyName,
            settings.legalName,
            settings.website,
            settings.showPriceChanging,
            settings.creditAllowed,
            settings.contactPhone,
            settings.disabledNotifications.toIntArray(),
            if (settings.city == -1) null else settings.city,
            if (settings.districtId == -1) null else settings.districtId,
            logoPart
        )
    }

    override fun getConfirmCode(phone: String): Single<ManagerPhoneResponse> {
        return apiService.getConfirmCode(phone, 1)
    }

    override fun getCode(phone: String): Single<ManagerPhoneResponse> {
        return apiService.getCode(phone)
    }

    override fun sendConfirmCode(body: ManagerPhoneRequest): Single<ManagerPhoneResponse> {
        return apiService.sendConfirmCode(body)
    }

    override fun removeUserPhone(body: DeletePhoneRequest): Single<ManagerPhoneResponse> {
        return apiService.removeUserPhone(body)
    }

    override fun isPaidServiceEnabled(): Single<Boolean> {
        // Reads the flag once, when the method is called, and wraps that value, so later
        // subscriptions do not read it again.
        return Single.just(AppSettings.isPaidServiceEnabled(context))
    }

    override fun userSettings(): Single<UserSettingsRemote> {
        return apiService.userSettings()
    }

    override fun updateLogo(image: File): Single<UserSettings> {
        val logoPart = MultipartBody.Part.createFormData(
            "logo",
            image.name,
            image.asRequestBody("image/*".toMediaTypeOrNull())
        )
        return apiService.updateLogo(logoPart)
    }

    override fun deleteLogo(): Single<UserSettings> {
        val logoPart = MultipartBody.Part.createFormData(
            "logo",
            "",
            "".toByteArray().toRequestBody("image/*".toMediaTypeOrNull())
        )
        return apiService.deleteLogo(logoPart)
    }

    override fun sendDeleteAccountCode(): Single<SendDeleteAccountCodeResponse> {
        return apiService.sendDeleteAccountCode()
    }

    override fun deleteUserAccount(code: String): Single<DeleteAccountCodeResponse> {
        return apiService.deleteUserAccount(code)
    }
}
