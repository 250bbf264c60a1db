package tj.somon.somontj.ui.listing.yandex

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid that mixes small cards with full-width sections. Cards that share a row get
 * spaceBetweenItems between them and below them; a full-width item gets spaceBetweenSections below
 * it. The outer edges of the grid get half the card spacing, so cards line up with each other.
 */
class CustomSpacingDecoration(
    private val spaceBetweenItems: Int,
    private val spaceBetweenSections: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        if (layoutManager == null || params == null) {
            outRect.set(0, 0, 0, spaceBetweenSections)
            return
        }
        val spanCount = layoutManager.spanCount
        if (params.spanSize >= spanCount) {
            outRect.set(0, 0, 0, spaceBetweenSections)
            return
        }
        // For 2 columns and 16px: the left card gets 8px left and 8px right, the right card the
        // same, so the gap between them is 16px.
        val half = spaceBetweenItems / 2
        outRect.left = half
        outRect.right = half
        outRect.top = 0
        outRect.bottom = spaceBetweenItems
    }
}
