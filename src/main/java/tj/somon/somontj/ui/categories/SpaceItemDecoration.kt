package tj.somon.somontj.ui.categories

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around the items of a list, in pixels. All values default to 0, so each caller names
 * only the spacing it needs:
 * - left, top, right, bottom: around every item;
 * - space: between neighbours along the list's direction (after every item but the last: to the
 *   right in a horizontal list, below in a vertical one);
 * - spaceRight, spaceRightPx, marginRight: to the right of every item but the last;
 * - bottomOffset: below every item but the last;
 * - leftRightOffset: before the first item and after every item, so a horizontal strip keeps the
 *   same gap at its edges and between its items;
 * - extraSpacingEnd: added after the last item;
 * - horizontalSpace: to the right of every item but the last; verticalSpace: below every item.
 */
class SpaceItemDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val space: Int = 0,
    private val spaceRight: Int = 0,
    private val spaceRightPx: Int = 0,
    private val marginRight: Int = 0,
    private val bottomOffset: Int = 0,
    private val leftRightOffset: Int = 0,
    private val extraSpacingEnd: Int = 0,
    private val horizontalSpace: Int = 0,
    private val verticalSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        val isFirst = position == 0
        // A view being removed has no adapter position; it is treated as a middle item.
        val isLast = position != RecyclerView.NO_POSITION && position == itemCount - 1
        val isVertical = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL

        var offsetLeft = left
        val offsetTop = top
        var offsetRight = right
        var offsetBottom = bottom + verticalSpace

        if (!isLast) {
            if (isVertical) offsetBottom += space else offsetRight += space
            offsetRight += spaceRight + spaceRightPx + marginRight + horizontalSpace
            offsetBottom += bottomOffset
        } else {
            offsetRight += extraSpacingEnd
        }

        if (isFirst) offsetLeft += leftRightOffset
        offsetRight += leftRightOffset

        outRect.set(offsetLeft, offsetTop, offsetRight, offsetBottom)
    }
}
