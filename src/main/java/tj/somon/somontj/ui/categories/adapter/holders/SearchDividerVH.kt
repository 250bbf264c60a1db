package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The line between suggested rubrics and suggested titles; it has nothing to bind.
 */
class SearchDividerVH(contentView: View) : RecyclerView.ViewHolder(contentView)
