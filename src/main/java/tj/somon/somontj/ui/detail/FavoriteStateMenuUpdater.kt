package tj.somon.somontj.ui.detail

import android.view.MenuItem

class FavoriteStateMenuUpdater(private val favorite: MenuItem?) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Icon for the favorite / not favorite state
        favorite?.setIcon(if (it) 2131231138 else 2131231140)
        // Shown only after the icon is set; a null item skips both steps.
        favorite?.isVisible = true
    }
}
