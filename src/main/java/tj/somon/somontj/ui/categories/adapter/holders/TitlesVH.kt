/*
 * Binds a title row. The row shows the item's title, and a tap passes that same title to
 * onTitlesClick as the query.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.databinding.LayoutTitlesItemBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.categories.model.TitlesItem

class TitlesVH(
  private val containerView: View,
  private val onTitlesClick: (query: String) -> Unit
) : RecyclerView.ViewHolder(containerView) {

  private val binding: LayoutTitlesItemBinding = LayoutTitlesItemBinding.bind(containerView)

  fun bind(item: TitlesItem) {
    // The listener is set again on each bind, so a recycled row reports the title it shows now.
    binding.root.setSingleOnClickListener { onTitlesClick(item.title) }
    binding.textTitles.text = item.title
  }
}
