/*
 * Groupie item that passes a title, a list of child categories and a click callback to the
 * rvCategoryCounters view in its layout on each bind.
 */
package tj.somon.somontj.ui.listing.adapter

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.CategoryListingItemBinding
import tj.somon.somontj.model.ChildCategory

class CategoriesItem(
    private var title: String,
    private val categories: List<ChildCategory>,
    private val clickListener: (Int) -> Unit
) : BindableItem<CategoryListingItemBinding>() {

    override fun initializeViewBinding(view: View): CategoryListingItemBinding {
        return CategoryListingItemBinding.bind(view)
    }

    override fun bind(binding: CategoryListingItemBinding, position: Int) {
        binding.rvCategoryCounters.setTitle(title)
        binding.rvCategoryCounters.setCategories(categories)
        // Reassigned on every bind so a recycled view calls this item's callback, not a previous
        // one's.
        binding.rvCategoryCounters.clickListener = clickListener
    }

    override fun getLayout(): Int {
        return R.layout.category_listing_item
    }
}
