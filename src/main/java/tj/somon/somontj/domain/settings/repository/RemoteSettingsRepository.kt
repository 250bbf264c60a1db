/*
 * Supplies app settings from a one-hour SharedPreferences cache or from the server, and passes
 * user-settings reads and saves to ApiService. Each settings() call also starts a background
 * currency download that writes to its own preferences file. When cached settings are missing,
 * empty or stale, the server copy is fetched and saved back with its timestamp and a separate copy
 * of its feature icons.
 */
package tj.somon.somontj.domain.settings.repository

import android.content.Context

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

import retrofit2.Response

import tj.somon.somontj.model.CachedCurrencies
import tj.somon.somontj.model.CachedFeatureIcons
import tj.somon.somontj.model.SimpleCurrencyParams
import tj.somon.somontj.model.data.server.response.UserSettingsRemote
import tj.somon.somontj.retrofit.ApiCurrencyService
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.response.ApiSetting
import tj.somon.somontj.retrofit.response.UserSettings
import tj.somon.somontj.utils.AppSettings

class RemoteSettingsRepository @Inject constructor(
    private val apiService: ApiService,
    private val apiCurrencyService: ApiCurrencyService,
    private val context: Context
) : SettingsRepository {

    /**
     * Holds the settings JSON and the time it was saved; both are written in the same edit.
     */
    private val remotePref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
    internal val currenciesPref = context.getSharedPreferences("currencies_pref_key", Context.MODE_PRIVATE)
    private val featureIconsPref =
         context.getSharedPreferences("feature_icons_pref_file", android.content.Context.MODE_PRIVATE)

    override fun settings(): Single<ApiSetting> {
        // Starts at once, whether or not the returned Single is subscribed, and its outcome never
        // changes the settings result.
        fetchCurrencies()

        // Cached settings are reused for an hour, otherwise they are loaded from the server
        return Single.fromObservable(
            Observable.fromCallable {
                // A sentinel is returned instead of null because an RxJava callable may not emit
                // null; the filter below drops it so switchIfEmpty falls through to the server.
                val value = remotePref.getString(API_SETTINGS_KEY, null)
                // An empty string counts the same as a missing entry.
                if (value != null && value.isNotEmpty()) {
                    val lastUpdateTime = remotePref.getLong(LAST_UPDATE_TIME_KEY, 0L)
                    // A missing timestamp reads as 0, so the cache counts as stale; a copy saved
                    // 30 minutes ago gives 1,800,000 ms, under the 3,600,000 ms limit, and is
                    // reused.
                    if (System.currentTimeMillis() - lastUpdateTime < TimeUnit.HOURS.toMillis(1)) {
                        Gson().fromJson(value, ApiSetting::class.java)
                    } else {
                        nullSettings
                    }
                } else {
                    nullSettings
                }
            }.filter { it != nullSettings }
                .switchIfEmpty(
                    apiService.apiSettingsRx.map {
                        featureIconsPref.edit().putString("feature_icons_key", Gson().toJson(CachedFeatureIcons(it.featureIcons))).apply()
                        // Written only after a successful response, so a failed request leaves the
                        // older entry and its timestamp in place.
                        remotePref.edit()
                            .putLong(LAST_UPDATE_TIME_KEY, System.currentTimeMillis())
                            .putString(API_SETTINGS_KEY, Gson().toJson(it))
                            .apply()
                        return@map it
                    }.toObservable()
                )
        )
    }


    private fun fetchCurrencies() {
        // The outer callable runs right away on the calling thread and only starts the request on
        // the io scheduler; errors are ignored, so earlier cached currencies stay. Missing names
        // become empty strings and missing flags become false.
        Observable.fromCallable {
            apiCurrencyService.currencyRx().subscribeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = {
                        val editor = currenciesPref.edit()
                        editor.putString("currencies_key", Gson().toJson(CachedCurrencies(it.map { currency ->
                            SimpleCurrencyParams(currency.id, currency.fullName ?: "", currency.shortName ?: "", currency.useInMulticurrency ?: false, currency.default ?: false)
                        }))).apply()
                    },
                    onError = { }
                )
        }.subscribe()

    }

    override fun saveSettings(settings: UserSettings, image: File?): Single<Response<UserSettings>> {
        // Without a file, null is passed for the logo part.
        val logo = image?.let {
            MultipartBody.Part.createFormData("logo", image.name, it.asRequestBody("image/*".toMediaTypeOrNull()))
        }
        // A city or district id of -1 is sent as null.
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
            logo
        )
    }

    override fun isPaidServiceEnabled() =
        Single.just(AppSettings.isPaidServiceEnabled(context))

    override fun userSettings(): Single<UserSettingsRemote> {
        return apiService.userSettings()
    }

    companion object {
        /**
         * Marks a missing or stale cache entry inside settings().
         */
        internal val nullSettings: ApiSetting = ApiSetting()
        const val PREF_FILE = "remote_setting_spref"
        const val API_SETTINGS_KEY = "api_settings"
        const val LAST_UPDATE_TIME_KEY = "last_settings_update_time"
     }
}
