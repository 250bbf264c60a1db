/*
 * Custom view that shows an optional title and a horizontal-style list of child categories with a
 * show-all/hide toggle. Each public setter stores its value and calls `update`, which rebuilds the
 * whole list from the stored state. While loading, `update` returns early, so stored changes are
 * applied on the next update after loading is turned off. Collapsed, the list shows the categories
 * with the highest `count` first, capped at eight. Expanded, it shows all categories sorted by
 * name. Clicking an item forwards the category id to `clickListener`.
 */
package tj.somon.somontj.ui.listing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.xwray.groupie.GroupieAdapter
import kotlin.math.min
import tj.somon.somontj.R
import tj.somon.somontj.databinding.CategoryListingViewBinding
import tj.somon.somontj.model.ChildCategory
import tj.somon.somontj.ui.categories.SpaceItemDecoration
import tj.somon.somontj.ui.listing.adapter.CategoryCounterItem

class CategoryListingView : FrameLayout {

    companion object {
        /**
         * This is both the cap on items shown while collapsed and the size above which the expand
         * toggle appears.
         */
        private const val DEFAULT_MAX_CATEGORIES_COUNT = 8
    }

    var clickListener: ((Int) -> Unit)? = null

    private var isExpanded: Boolean = false
    private var isLoading: Boolean = false
    private var categories: List<ChildCategory> = emptyList()
    private var title: String = ""
    var adapter: com.xwray.groupie.GroupieAdapter = com.xwray.groupie.GroupieAdapter()
    lateinit var binding: CategoryListingViewBinding

    constructor(context: Context,
                attrs: AttributeSet?) : super(context, attrs) {
        binding = CategoryListingViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Turns off item animations so the full list replacement in `update` is applied without
        // animated changes.
        binding.pnlContent.itemAnimator = null
        adapter.setOnItemClickListener { item, _ ->
            if (item is CategoryCounterItem && item.category.id != 0) {
                clickListener?.invoke(item.category.id)
            }
        }

        with(binding.pnlContent) {
            adapter = this@CategoryListingView.adapter
            val spacing = resources.getDimensionPixelSize(R.dimen.category_item_spacing)
            val extraSpacing = resources.getDimensionPixelSize(R.dimen.category_item_spacing_end)
            addItemDecoration(SpaceItemDecoration(spacing,
                                                  extraSpacingEnd = extraSpacing))
        }
        
        // Each tap flips the state, swaps the button label and rebuilds the list.
        binding.tvExpand.setOnClickListener { setExpanded(!isExpanded) }
    }

    private fun setExpanded(aExpanded: Boolean) {
        isExpanded = aExpanded
        binding.tvExpand.setText(if (isExpanded)
                                     R.string.btn_hide
                                 else
                                     R.string.btn_show_all)
        update()
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        update()
    }

    fun setCategories(categories: List<ChildCategory>) {
        this.categories = categories
        update()
    }

    fun setTitle(text: String) {
        title = text
        update()
    }

    private fun update() {
        // While loading, title, visibility and items stay as they were even though the new values
        // are already stored.
        if (isLoading) return
        
        binding.pageTitle.text = title
        binding.pageTitle.isVisible = title.isNotEmpty()
        binding.pnlContent.isVisible = categories.isNotEmpty()
        val categoriesCount = categories.size
        val maxDisplayCount = if (isExpanded) categoriesCount else DEFAULT_MAX_CATEGORIES_COUNT
        // With 12 categories, collapsed gives a limit of 8 and expanded gives 12. With 5
        // categories, the limit is 5 either way.
        val limit = min(categoriesCount, maxDisplayCount)
        // The sort returns a new list, so `subList` never touches the stored categories. Each item
        // also receives the shown count `limit`.
        adapter.update((if (isExpanded) categories.sortedBy { it.name } else categories.sortedByDescending { it.count })
                               .subList(0, limit)
                               .map { CategoryCounterItem(it, limit) })
        // With exactly eight categories, the toggle stays hidden because the collapsed list
        // already shows them all.
        binding.tvExpand.isVisible = categoriesCount > DEFAULT_MAX_CATEGORIES_COUNT
    }
}
