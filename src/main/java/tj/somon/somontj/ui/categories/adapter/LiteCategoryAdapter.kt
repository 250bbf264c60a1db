/*
 * Shows LiteCategory items in a RecyclerView. Items whose id is -999 render as loading
 * placeholders, and all others render as clickable category rows. getItemViewType picks the type
 * from the id, onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches on
 * the holder's class. List updates are diffed by LiteCategoryDiffCallback, and the constructor's
 * click callback goes to every category holder.
 */
package tj.somon.somontj.ui.categories.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.presentation.categoies.LiteCategory
import tj.somon.somontj.ui.categories.adapter.holders.LiteCategoryVH
import tj.somon.somontj.ui.categories.adapter.holders.loading.LoadingLiteCategoryVH
import tj.somon.somontj.utils.equalsValuesBy

class LiteCategoryAdapter(private val onCategoryClick: (LiteCategory) -> Unit) :
    ListAdapter<LiteCategory, RecyclerView.ViewHolder>(LiteCategoryDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the two constants from getItemViewType reach this point, and any other value throws
        // IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_LOADING -> {
                val view: View = inflater.inflate(R.layout.loading_lite_category_item, parent, false)
                LoadingLiteCategoryVH(view)
            }
            VIEW_TYPE_CATEGORY -> {
                val view: View = inflater.inflate(R.layout.lite_category_item, parent, false)
                LiteCategoryVH(view, onCategoryClick)
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The id alone decides the type: id -999 yields VIEW_TYPE_LOADING (1), and an id of 5
        // yields VIEW_TYPE_CATEGORY (2).
        return if (getItem(position).id == -999) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_CATEGORY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder types get the same LiteCategory, and a holder of any other class is left
        // unbound.
        when (holder) {
            is LiteCategoryVH -> holder.bind(getItem(position))
            is LoadingLiteCategoryVH -> holder.bind(getItem(position))
        }
    }

    class LiteCategoryDiffCallback : DiffUtil.ItemCallback<LiteCategory>() {
        /**
         * Identity rests on id alone, so a loading row (id -999) never matches a category row with
         * a different id.
         */
        override fun areItemsTheSame(oldItem: LiteCategory, newItem: LiteCategory) =
            oldItem.id == newItem.id

        /**
         * Content changes are judged through equalsValuesBy over name, imageUrl, imageRes and
         * serverOrder, while id is left to areItemsTheSame.
         */
        override fun areContentsTheSame(oldItem: LiteCategory, newItem: LiteCategory) =
            equalsValuesBy(
                oldItem,
                newItem,
                { it.name },
                { it.imageUrl },
                { it.imageRes },
                { it.serverOrder }
            )
    }

    companion object {
        private const val VIEW_TYPE_LOADING = 1
        private const val VIEW_TYPE_CATEGORY = 2
    }
}
