package tj.somon.somontj.ui.listing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemCategoryCounterBinding

/**
 * A child category chip with its advert count, as a FastAdapter item.
 */
open class CategoryCounterViewModel(
    val categoryId: Int,
    val name: String,
    val count: Int
) : AbstractItem<CategoryCounterViewModel, CategoryCounterViewModel.CategoryCounterViewHolder>() {

    override fun getIdentifier(): Long = categoryId.toLong()

    override fun getType(): Int = R.id.category_view_model_id

    override fun getLayoutRes(): Int = R.layout.item_category_counter

    override fun getViewHolder(v: View): CategoryCounterViewHolder = CategoryCounterViewHolder(v)

    override fun bindView(holder: CategoryCounterViewHolder, aPayloads: MutableList<Any>) {
        super.bindView(holder, aPayloads)
        holder.bind(name, count)
    }

    /**
     * Holds a category chip and shows "name count", e.g. "Cars 125".
     */
    class CategoryCounterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // Bound on first use: placeholder subclasses reuse this holder on a layout without the chip.
        private val binding by lazy { ItemCategoryCounterBinding.bind(itemView) }

        fun bind(name: String, count: Int) {
            binding.text1.text = "$name\u00A0$count"
        }
    }
}
