package tj.somon.somontj.ui.detail

import android.view.MenuItem

/**
 * Same icon choice as the toolbar updater, applied to the given item.
 */
class OptionsIconUpdater(private val item: MenuItem) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        // Icon for the favorite / not favorite state
        item.setIcon(if (isFavorite) 2131231138 else 2131231140)
    }
}
