/*
 * Wraps a list row view for RecyclerView and has no members beyond the base holder.
 */
package tj.somon.somontj.ui.listing.yandex.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LineNativeAdTopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
