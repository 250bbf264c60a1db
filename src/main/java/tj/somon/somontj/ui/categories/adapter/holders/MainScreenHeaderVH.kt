/*
 * Binds a section header: it shows the title, shows or hides the arrow, and a tap on the arrow
 * sends the title and link to the callback.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.databinding.MainScreenHeaderItemBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.categories.model.MainScreenHeaderItem

class MainScreenHeaderVH(
    contentView: View,
    private val onRecommendationClick: (title: String, url: String) -> Unit
) : RecyclerView.ViewHolder(contentView) {

    private val binding: MainScreenHeaderItemBinding = MainScreenHeaderItemBinding.bind(contentView)

    fun bind(item: MainScreenHeaderItem) {

        binding.textHeader.text = item.title

        binding.iconNext.isVisible = item.isShowArrow

        // The listener is set even when the arrow is hidden. If the item has no url, a tap does
        // nothing.
        binding.iconNext.setSingleOnClickListener {
            item.url?.let { url ->
                onRecommendationClick(item.title, url)
            }
        }
    }
}
