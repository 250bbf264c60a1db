/*
 * Contract for toggling touch capture, receiving touch callbacks and drawing one path.
 */
package tj.somon.somontj.ui.listing

import android.graphics.Path

interface PathDrawer {
    fun setDrawEnabled(enabled: Boolean)
    fun setListener(listener: NestedScrollSupportMapFragment.OnTouchListener?)
    fun setPath(path: Path?)
}
