/*
 * Tells DiffUtil how to compare saved searches: two items are the same search when their ids
 * match, and a matched row is redrawn only when its push flag, total ad count or new count
 * differs.
 */
package tj.somon.somontj.ui.favorites.search.adapter

import androidx.recyclerview.widget.DiffUtil
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel

class SavedSearchDIffCallback : DiffUtil.ItemCallback<SavedSearchModel>() {
    override fun areItemsTheSame(oldItem: SavedSearchModel, newItem: SavedSearchModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SavedSearchModel, newItem: SavedSearchModel): Boolean {
        // verboseTitles is not compared, so a change to the titles alone does not trigger a rebind
        // of the row.
        return oldItem.isPushActive == newItem.isPushActive &&
            oldItem.totalAvertCount == newItem.totalAvertCount &&
            oldItem.newCount == newItem.newCount
    }
}
