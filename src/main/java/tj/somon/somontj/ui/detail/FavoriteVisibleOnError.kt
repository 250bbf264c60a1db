/*
 * On any error, still shows the favorite item if it exists.
 */
package tj.somon.somontj.ui.detail

import android.view.MenuItem

class FavoriteVisibleOnError(private val favorite: MenuItem?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        favorite?.isVisible = true
    }
}
