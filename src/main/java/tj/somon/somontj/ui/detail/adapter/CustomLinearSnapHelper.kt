package tj.somon.somontj.ui.detail.adapter

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the centre item like LinearSnapHelper, but a fling moves at most one item away from the
 * item shown when the fling started, so a horizontal image row pages like a gallery.
 */
class CustomLinearSnapHelper : LinearSnapHelper() {

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val current = findSnapView(layoutManager)?.let { layoutManager.getPosition(it) }
            ?: return RecyclerView.NO_POSITION
        val target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        if (target == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION
        }
        val last = layoutManager.itemCount - 1
        return target.coerceIn(current - 1, current + 1).coerceIn(0, maxOf(last, 0))
    }
}
