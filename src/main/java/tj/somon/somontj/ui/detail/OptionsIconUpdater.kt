package tj.somon.somontj.ui.detail

import android.view.MenuItem

import tj.somon.somontj.R

/**
 * Same icon choice as the toolbar updater, applied to the given item.
 */
class OptionsIconUpdater(private val item: MenuItem) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        // Icon for the favorite / not favorite state
        item.setIcon(if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline)
    }
}
