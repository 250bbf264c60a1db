/*
 * Switches the toolbar's like item between the filled and outline icons to match the favorite
 * flag.
 */
package tj.somon.somontj.ui.detail

import com.google.android.material.appbar.MaterialToolbar

import tj.somon.somontj.R

class FavoriteIconUpdater(private val toolbar: MaterialToolbar) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        // Icon for the favorite / not favorite state
        toolbar.menu.findItem(R.id.like).setIcon(if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline)
    }
}
