/*
 * Wraps the ad row view used by NativeAdViewModel, with no members of its own.
 */
package tj.somon.somontj.ui.listing.yandex.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LineNativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
