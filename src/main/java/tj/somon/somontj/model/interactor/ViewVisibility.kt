package tj.somon.somontj.model.interactor

import android.view.View

/**
 * Shows the view when visible is true; otherwise hides it with GONE, so it takes no space.
 */
fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
