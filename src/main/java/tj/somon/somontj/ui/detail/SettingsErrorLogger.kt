/*
 * Logs a settings load failure through Timber at error level and takes no other action.
 */
package tj.somon.somontj.ui.detail

import timber.log.Timber

object SettingsErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
