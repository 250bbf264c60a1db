package tj.somon.somontj.model

import android.content.Context

import timber.log.Timber

import tj.somon.somontj.domain.profile.ProfileCache
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.utils.AppSettings

/**
 * Session state of the app as a whole.
 */
object AppState {

    /**
     * Signs the user out on this device: forgets the token, the profile id and the cached profile,
     * and drops the data stored for that account (favorites, saved searches, payments, phones).
     */
    @JvmStatic
    fun logout(context: Context) {
        AppSettings.setToken(null)
        AppSettings.clearLoginPreferences(context)
        ProfileCache.getInstance().profile = null
        try {
            SafeRealm.get().realm().use { realm ->
                realm.executeTransaction {
                    it.delete(Favorite::class.java)
                    it.delete(LocalFavorite::class.java)
                    it.delete(SavedSearchRealmModel::class.java)
                    it.delete(AttributeRealmModel::class.java)
                    it.delete(Payment::class.java)
                    it.delete(UserPhone::class.java)
                    it.delete(TabPage::class.java)
                }
            }
        } catch (e: Exception) {
            // The account's local data is only a cache; the sign-out itself has happened.
            Timber.e(e)
        }
    }
}
