/*
 * Shows the search screen rows: suggestions, recent searches, titles and dividers, all taken from
 * the ScreenItem list given to submitList. getItemViewType turns each item's viewType into an int
 * id. onCreateViewHolder maps that id back through ScreenItemType.getType to pick a layout and a
 * holder, and onBindViewHolder fills the holder from the item at the same position. The three
 * click lambdas are handed to the holders when they are created, so rows report taps straight to
 * the caller.
 */
package tj.somon.somontj.ui.categories.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.model.RecentSearches
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType
import tj.somon.somontj.ui.categories.adapter.holders.RecentSearchesVH
import tj.somon.somontj.ui.categories.adapter.holders.SearchDividerVH
import tj.somon.somontj.ui.categories.adapter.holders.SuggestedVH
import tj.somon.somontj.ui.categories.adapter.holders.TitlesVH
import tj.somon.somontj.ui.categories.model.RecentSearchItem
import tj.somon.somontj.ui.categories.model.SuggestedItem
import tj.somon.somontj.ui.categories.model.TitlesItem

class MainSearchAdapter(
        private val onSuggestedClick: (String, Suggested) -> Unit,
        private val onSearchesClick: (RecentSearches) -> Unit,
        private val onTitlesClick: (String) -> Unit
) : ListAdapter<ScreenItem, RecyclerView.ViewHolder>(SearchDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // An id that getType maps to any type other than these four throws, so every submitted
        // item must carry one of them.
        return when (ScreenItemType.getType(viewType)) {
            ScreenItemType.SUGGESTED -> SuggestedVH(inflater.inflate(R.layout.search_suggest_item, parent, false), onSuggestedClick)
            ScreenItemType.RECENT_SEARCH -> RecentSearchesVH(inflater.inflate(R.layout.recent_searches_item, parent, false), onSearchesClick)
            ScreenItemType.TITLES -> TitlesVH(inflater.inflate(R.layout.search_titles_item, parent, false), onTitlesClick)
            ScreenItemType.DIVIDER -> SearchDividerVH(inflater.inflate(R.layout.recent_search_divider, parent, false))
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only because the holder was created from this same item's view type;
        // divider holders carry no data and are left unbound.
        when (holder) {
            is TitlesVH -> holder.bind(getItem(position) as TitlesItem)
            is SuggestedVH -> holder.bind(getItem(position) as SuggestedItem)
            is RecentSearchesVH -> holder.bind(getItem(position) as RecentSearchItem)
        }
    }

    override fun getItemViewType(position: Int) = getItem(position).viewType.id

    class SearchDiffCallback : DiffUtil.ItemCallback<ScreenItem>() {
        /**
         * Both checks report false for every pair, so DiffUtil sees no item as kept and each new
         * list removes and re-inserts all rows.
         */
        override fun areItemsTheSame(oldItem: ScreenItem, newItem: ScreenItem) = false
        override fun areContentsTheSame(oldItem: ScreenItem, newItem: ScreenItem) = false
    }

}
