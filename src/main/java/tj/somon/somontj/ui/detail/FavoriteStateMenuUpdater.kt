/*
 * Sets the favorite item's icon from the flag and then shows the item; when the item is null, both
 * steps do nothing.
 */
package tj.somon.somontj.ui.detail

import android.view.MenuItem

import tj.somon.somontj.R

class FavoriteStateMenuUpdater(private val favorite: MenuItem?) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Icon for the favorite / not favorite state
        favorite?.setIcon(if (it) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline)
        // FavoriteVisibleOnError also shows the item, so it appears whether the state loads or
        // fails.
        favorite?.isVisible = true
    }
}
