/*
 * Binds one recent-search row: it shows the search title and passes the search to the callback
 * when the row is tapped.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.databinding.LayoutRecentSearchesItemBinding
import tj.somon.somontj.model.RecentSearches
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.categories.model.RecentSearchItem

class RecentSearchesVH(
    private val containerView: View,
    private val onSearchesClick: (searches: RecentSearches) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private var binding: LayoutRecentSearchesItemBinding = LayoutRecentSearchesItemBinding.bind(containerView)

    fun bind(item: RecentSearchItem) {
        // The listener is set again on each bind, so a recycled row passes on the search it shows
        // now.
        binding.root.setSingleOnClickListener {
            onSearchesClick(item.searches)
        }
        binding.textSearches.text = item.searches.title
    }
}
