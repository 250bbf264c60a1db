/*
 * Wraps a fast-filter choice as a Groupie list item that binds one chip view. Binding hands the
 * choice and the click listener to the chip. When the list is diffed, items with the same filter
 * slug count as the same row. A row is redrawn only when the whole filter differs.
 */
package tj.somon.somontj.model.fastfilter

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FeatureChipItemBinding
import tj.somon.somontj.model.FastFilter
import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult

data class FastFilterItem(
    val featureChoice: FastFilterChoiceResult,
    val listener: FastFilterClickListener
) : BindableItem<FeatureChipItemBinding>() {
    val filter: FastFilter get() = featureChoice.filter

    override fun bind(binding: FeatureChipItemBinding, position: Int) {
        binding.fastFilterChip.bind(featureChoice, listener)
    }

    override fun initializeViewBinding(view: View): FeatureChipItemBinding =
        FeatureChipItemBinding.bind(view)

    override fun getLayout() = R.layout.feature_chip_item

    /**
     * Identity is the filter slug alone, and the cast expects the other item to be a
     * FastFilterItem too.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        this.filter.slug == (other as FastFilterItem).filter.slug

    override fun hasSameContentAs(other: Item<*>): Boolean =
        if (other !is FastFilterItem) false
        else this.filter == other.filter
}
