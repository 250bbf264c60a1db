package tj.somon.somontj.ui.chat

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * A LinearLayoutManager for lists whose adapter is replaced while a layout pass runs (chat messages arrive from
 * database callbacks at any time). RecyclerView then may find a position that no longer exists; that pass is dropped
 * and the next one lays out the new data.
 */
class WrapContentLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Timber.w(e, "Inconsistent chat list layout skipped")
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
