/*
 * Persists app settings. Values go either into private SharedPreferences files or, through
 * delegation, into AppSettings. Three named files (login, common, server) are opened lazily on
 * first use, and a fourth file holds only the notification-settings prompt counter. Objects such
 * as device info and exchange params are stored as Gson JSON strings. Timestamps are epoch
 * milliseconds from System.currentTimeMillis. Every write here uses apply (the KTX edit block
 * defaults to it), so values reach disk asynchronously.
 */
package tj.somon.somontj.model.system

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.common.collect.HashMultimap
import com.google.gson.Gson
import javax.inject.Inject
import timber.log.Timber
import tj.somon.somontj.helper.PreferenceKey
import tj.somon.somontj.model.data.server.DeviceInfo
import tj.somon.somontj.model.data.server.response.CurrencyParams
import tj.somon.somontj.retrofit.response.Lang
import tj.somon.somontj.retrofit.response.LocationArea
import tj.somon.somontj.retrofit.response.MapPolygon
import tj.somon.somontj.ui.filter.AdCity
import tj.somon.somontj.utils.AppSettings

class PrefManager @Inject constructor(
    private val context: Context,
    private val gson: Gson
) {

    /**
     * Each lazy delegate calls getSharedPreferences once and reuses that instance afterwards.
     */
    private val loginPrefs: SharedPreferences by lazy { getSharedPreferences(LOGIN_PREF) }
    private val commonPrefs: SharedPreferences by lazy { getSharedPreferences(COMMON_PREF) }
    private val serverPrefs: SharedPreferences by lazy { getSharedPreferences(SERVER_PREF) }

    private fun getSharedPreferences(name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Serialised into the login file as JSON under KEY_EXCHANGE, replacing any earlier value.
     */
    fun setExchange(value: CurrencyParams) {
        loginPrefs.edit {
            putString(KEY_EXCHANGE, gson.toJson(value))
        }
    }

    /**
     * Defaults to true until setFirstLaunch writes a value.
     */
    fun getFirstLaunch(): Boolean {
        return serverPrefs.getBoolean(KEY_FIRST_LAUNCH, true)
    }

    fun setFirstLaunch(firstLaunch: Boolean) {
        serverPrefs.edit {
            putBoolean(KEY_FIRST_LAUNCH, firstLaunch)
        }
    }

    fun setDeviceInfo(deviceInfo: DeviceInfo) {
        loginPrefs.edit { putString(KEY_DEVICE_INFO, gson.toJson(deviceInfo)) }
    }

    /**
     * When nothing is saved, the "{}" default makes Gson build a DeviceInfo with default field
     * values instead of failing on a missing key.
     */
    fun getDeviceInfo(): DeviceInfo {
        val infoJson = loginPrefs.getString(KEY_DEVICE_INFO, "{}")
        return gson.fromJson(infoJson, DeviceInfo::class.java)
    }

    fun getServer(): String = AppSettings.getChosenServer(context)

    fun getApiVersion(): String? = AppSettings.getChosenApiVersion(context)

    fun getCarcheckPrice() = AppSettings.getCarcheckPrice(context)

    fun getPort(): String? = AppSettings.getChosenPort(context)

    fun setPort(port: String) = AppSettings.setChosenPort(context, port)

    fun setSelectedCity(city: HashMultimap<Int, Int>?) {
        AppSettings.setSelectedCity(context, city)
    }

    fun getSelectedCities(): HashMultimap<Int, Int> = AppSettings.getSelectedCity(context)

    /**
     * Allows the prompt a limited number of times. The stored count starts at 0, and the result is
     * true while the count is at most 3, so the calls see counts 0, 1, 2 and 3 and return true
     * four times. The count is incremented only on true, so it settles at 4 and every later call
     * returns false. This file is opened on each call rather than cached.
     */
    fun shouldShowNotificationSettings(): Boolean {
        val pref = getSharedPreferences(REPEAT_COUNT_STORE_KEY)
        val localRepeatCount = pref.getInt(REPEAT_COUNT_KEY, 0)

        val result = localRepeatCount <= REPEAT_COUNT

        if (result) {
            pref.edit().putInt(REPEAT_COUNT_KEY, localRepeatCount + 1).apply()
        }

        return result
    }

    fun cities(): List<AdCity> = AppSettings.getCities(context)

    fun getLocationArea(): LocationArea? = AppSettings.getLocationArea(context)

    fun getMapPolygon(): MapPolygon? = AppSettings.getMapPolygon(context)

    fun clearSettings() = AppSettings.clearSettings(context)

    fun storeServer(apiServer: String, apiVersion: String) {
        AppSettings.storeServer(context, apiServer, apiVersion)
    }

    fun setChuckerEnable(isChuckerEnable: Boolean) {
        AppSettings.setChuckerEnable(context, isChuckerEnable)
    }

    fun isPaidServiceEnabled() = AppSettings.isPaidServiceEnabled(context)

    fun isSingIn() = AppSettings.isLogged()

    fun token(): String? = AppSettings.getToken()

    fun pushToken(): String? = AppSettings.getPushToken(context)

    fun saveLogInPhone(logInPhone: String) = loginPrefs.edit {
        putString(PreferenceKey.LOG_IN_PHONE.key, logInPhone)
    }

    /**
     * Converts a null from getString into an empty string, so callers always get a non-null phone.
     */
    fun getLogInPhone() = loginPrefs.getString(PreferenceKey.LOG_IN_PHONE.key, "") ?: ""

    fun phone(): String? = AppSettings.getLoginPhone(context)

    fun user(): String? = AppSettings.getProfileIdAsString()

    fun getProfileId(): Int = AppSettings.getProfileId()

    /**
     * The token-sending and token-sent flags both live in the server file. Both default to false
     * until set.
     */
    fun disableTokenSending() {
        serverPrefs.edit {
            putBoolean("allowTokenSending", false)
        }
        Timber.v("Disabled token sending")
    }

    fun enableTokenSending() {
        serverPrefs.edit {
            putBoolean("allowTokenSending", true)
        }
        Timber.v("Enabled token sending")
    }

    fun isTokenSendingAllowed(): Boolean {
        return serverPrefs.getBoolean("allowTokenSending", false)
    }

    fun setTokenSent(tokenSent: Boolean) {
        serverPrefs.edit {
            putBoolean("sentTokenToServer", tokenSent)
        }
    }

    fun isTokenSent(): Boolean {
        return serverPrefs.getBoolean("sentTokenToServer", false)
    }

    /**
     * Both language getters return an empty string when no language has been saved.
     */
    fun getLanguagePrefix(): String = commonPrefs.getString("pref_selected_language_server", "") ?: ""

    fun getLanguage(): String = commonPrefs.getString("pref_selected_language", "") ?: ""

    /**
     * Writes the language key and its server prefix in one apply, so the two values are persisted
     * together.
     */
    fun saveLanguage(lang: Lang) {
        commonPrefs.edit()
            .putString("pref_selected_language", lang.key)
            .putString("pref_selected_language_server", lang.prefix)
            .apply()
    }

    fun getPushToken() = AppSettings.getPushToken(context)

    fun getAdvertCount(): Int {
        return commonPrefs.getInt("pref_advert_count", 0)
    }

    fun saveAdvertCount(count: Int) {
        commonPrefs.edit()
            .putInt("pref_advert_count", count)
            .apply()
    }

    /**
     * Marks when cities were last refreshed. clearCitiesUpdateTime writes 0, which is the same
     * value as the getter's default.
     */
    fun saveCitiesUpdateTime() {
        commonPrefs.edit()
            .putLong("last_cities_update_time", System.currentTimeMillis())
            .apply()
    }

    fun getCitiesUpdateTime(): Long {
        return commonPrefs.getLong("last_cities_update_time", 0)
    }

    fun clearCitiesUpdateTime() {
        commonPrefs.edit()
            .putLong("last_cities_update_time", 0)
            .apply()
    }

    fun getMainScreenUpdateTime(): Long = commonPrefs.getLong(LAST_UPDATE_KEY, 0L)

    fun saveMainScreenUpdateTime() {
        commonPrefs.edit()
            .putLong(LAST_UPDATE_KEY, System.currentTimeMillis())
            .apply()
    }

    /**
     * Writes -1, which differs from the 0 written by clearCredentials. clearLastUpdateTime removes
     * the key, after which the getter returns its 0 default.
     */
    fun clearMainScreenTime() {
        commonPrefs.edit()
            .putLong(LAST_UPDATE_KEY, -1L)
            .apply()
    }

    /**
     * Defaults to true. It is set to false by firstStartDone and back to true by clearCredentials.
     */
    fun isFirstStart() : Boolean {
        return loginPrefs.getBoolean(FIRST_START_KEY, true)
    }

    fun firstStartDone() {
        loginPrefs.edit().putBoolean(
            FIRST_START_KEY,
            false
        ).apply()
    }

    /**
     * Resets the state tied to a signed-in user: it clears the selected cities, makes isFirstStart
     * true again and sets the main-screen update time to 0. Token flags, language and theme are
     * left unchanged.
     */
    fun clearCredentials(){
        setSelectedCity(null)
        loginPrefs.edit().putBoolean(
            FIRST_START_KEY,
            true
        ).apply()
        commonPrefs.edit()
            .putLong(LAST_UPDATE_KEY, 0L)
            .apply()
    }

    fun clearLastUpdateTime(){
        commonPrefs.edit()
            .remove(LAST_UPDATE_KEY)
            .apply()
    }

    /**
     * The update-dialog flag defaults to true. The theme code defaults to -1 when none is saved,
     * and the theme-or-language-changed flag defaults to false.
     */
    fun isUpdateDialogShowingEnable(): Boolean = commonPrefs.getBoolean(UPDATE_DIALOG_ENABLE_KEY, true)

    fun changeUpdateDialogShowingState(status: Boolean) = commonPrefs.edit().putBoolean(UPDATE_DIALOG_ENABLE_KEY, status).apply()

    fun getThemeModeCode(): Int = commonPrefs.getInt(THEME_CODE_KEY, -1)

    fun changeThemeModeCode(code: Int) = commonPrefs.edit().putInt(THEME_CODE_KEY, code).apply()

    fun isThemeModeOrLanguageChanged(): Boolean = commonPrefs.getBoolean(THEME_CHANGED_KEY, false)

    fun changedThemeModeOrLanguage(status: Boolean) = commonPrefs.edit().putBoolean(THEME_CHANGED_KEY, status).apply()
}

/**
 * File names passed to getSharedPreferences for the three lazily opened preference stores.
 */
private const val LOGIN_PREF = "login"
private const val COMMON_PREF = "common"
private const val SERVER_PREF = "server"

private const val KEY_EXCHANGE = "tj.somon.somontj.key_exchange"
private const val KEY_FIRST_LAUNCH = "tj.somon.somontj.first_launch"
private const val KEY_DEVICE_INFO = "tj.somon.somontj.device_info"

/**
 * Kept in its own preference file, separate from the three lazy ones. REPEAT_COUNT is the highest
 * count that still allows the prompt.
 */
private const val REPEAT_COUNT_STORE_KEY = "repeat_count_store_key"
private const val REPEAT_COUNT_KEY = "repeat_count_key"
private const val REPEAT_COUNT = 3

private const val LAST_UPDATE_KEY = "main_last_update_key"
private const val FIRST_START_KEY = "first_start"
private const val UPDATE_DIALOG_ENABLE_KEY = "update_dialog_enable_key"
private const val THEME_CODE_KEY = "theme_code_key"
private const val THEME_CHANGED_KEY = "theme_change_key"
