package tj.somon.somontj.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import tj.somon.somontj.R
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.view.util.AdPriceAttributesListener

/**
 * The switch rows of the price block (free, from, negotiable, exchange). Every row reports its
 * switch to the listener set last.
 */
internal class PriceAttributesAdapter :
    ListAdapter<PriceAttributeType, PriceTypeHolder>(PriceAttributeDiffCallback()) {

    private var listener: AdPriceAttributesListener? = null

    fun setItemListener(listener: AdPriceAttributesListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceTypeHolder =
        PriceTypeHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.price_attribute_item, parent, false)
        )

    override fun onBindViewHolder(holder: PriceTypeHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /**
     * A row is the same attribute when its kind matches; its content also compares the checked
     * state and the hint.
     */
    private class PriceAttributeDiffCallback : DiffUtil.ItemCallback<PriceAttributeType>() {
        override fun areItemsTheSame(oldItem: PriceAttributeType, newItem: PriceAttributeType): Boolean =
            oldItem::class == newItem::class

        override fun areContentsTheSame(oldItem: PriceAttributeType, newItem: PriceAttributeType): Boolean =
            oldItem.isChecked == newItem.isChecked && oldItem.hint == newItem.hint
    }
}
