/*
 * Groupie placeholder row that inflates the category counter shimmer layout. Binding does nothing,
 * because the row depends on no data and only shows the layout as inflated.
 */
package tj.somon.somontj.ui.listing.viewmodel

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemCategoryCounterShimmerBinding

class CategoryCounterLoadingItem : BindableItem<ItemCategoryCounterShimmerBinding>() {

    override fun bind(viewBinding: ItemCategoryCounterShimmerBinding, position: Int) = Unit

    override fun getLayout(): Int = R.layout.item_category_counter_shimmer

    override fun initializeViewBinding(view: View): ItemCategoryCounterShimmerBinding {
        return ItemCategoryCounterShimmerBinding.bind(view)
    }

}
