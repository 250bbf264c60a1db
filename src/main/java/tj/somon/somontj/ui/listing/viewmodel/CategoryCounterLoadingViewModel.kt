/*
 * A placeholder category counter row built with zero and empty values. It has its own view type
 * and a shimmer layout, and its bindView skips the parent's binding.
 */
package tj.somon.somontj.ui.listing.viewmodel

import tj.somon.somontj.R
import tj.somon.somontj.ui.listing.CategoryCounterViewModel

class CategoryCounterLoadingViewModel :
    CategoryCounterViewModel(0, "", 0) {

    override fun getType() =
        R.id.rvCategoryCountersShimmer

    override fun getLayoutRes() =
        R.layout.item_category_counter_shimmer


    override fun bindView(
        holder: CategoryCounterViewHolder,
        aPayloads: MutableList<Any>
    ) {
        // Shimmer placeholder: nothing to bind
    }
}
