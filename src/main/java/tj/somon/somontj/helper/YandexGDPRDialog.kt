package tj.somon.somontj.helper

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.yandex.mobile.ads.common.MobileAds
import tj.somon.somontj.R

/**
 * Asks once whether Yandex may personalise the ads it shows (the GDPR consent) and passes the
 * answer to the Yandex ads SDK. The answer is kept on the device; on later launches it is only
 * passed on again, without asking.
 */
object YandexGDPRDialog {

    private const val PREFERENCES = "yandex_gdpr"
    private const val KEY_CONSENT = "user_consent"

    fun show(activity: Activity) {
        val preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        if (preferences.contains(KEY_CONSENT)) {
            MobileAds.setUserConsent(preferences.getBoolean(KEY_CONSENT, false))
            return
        }
        if (activity.isFinishing) return

        fun answer(consent: Boolean) {
            preferences.edit().putBoolean(KEY_CONSENT, consent).apply()
            MobileAds.setUserConsent(consent)
        }

        AlertDialog.Builder(activity)
            .setTitle(R.string.yandex_gdpr_title)
            .setMessage(R.string.yandex_gdpr_message)
            .setCancelable(false)
            .setPositiveButton(R.string.yandex_gdpr_accept) { _, _ -> answer(true) }
            .setNegativeButton(R.string.yandex_gdpr_decline) { _, _ -> answer(false) }
            .show()
    }
}
