/*
 * Hides the share item when the flag is true and shows it when the flag is false.
 */
package tj.somon.somontj.ui.detail

import android.view.MenuItem

class ShareVisibilityUpdater(private val share: MenuItem?) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        share?.isVisible = !b
    }
}
