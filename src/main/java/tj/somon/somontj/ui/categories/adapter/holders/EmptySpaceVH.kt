package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The blank strip at the top of the home screen; it has nothing to bind.
 */
class EmptySpaceVH(contentView: View) : RecyclerView.ViewHolder(contentView)
