/*
 * Loads a URL into an ImageView via GlideLarixon, clearing its background first; a null or empty
 * URL leaves the view untouched.
 */
@file:JvmName("AdActivityKt")

package tj.somon.somontj.ui.detail

import android.widget.ImageView
import tj.somon.somontj.helper.GlideLarixon

fun loadImage(view: ImageView, url: String?) {
    url?.takeIf { it.isNotEmpty() } ?: return
    view.background = null
    GlideLarixon.with(view).load(url).into(view)
}
