/*
 * A list row holder that shows one price attribute as a checkable item and reports toggles to an
 * optional listener.
 */
package tj.somon.somontj.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.databinding.PriceAttributeItemBinding
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.view.util.AdPriceAttributesListener

internal class PriceTypeHolder(view: View) : RecyclerView.ViewHolder(view) {
    private var binding: PriceAttributeItemBinding? = null

    init {
        binding = PriceAttributeItemBinding.bind(view)
    }

    fun bind(type: PriceAttributeType, listener: AdPriceAttributesListener?) {
        binding?.priceAttribute?.run {
            // Because the listener is detached first, any check callback raised while setState
            // restores this type's state cannot reach a listener from a previous binding.
            setItemCheckListener(null)
            setTitle(type.hint)
            setState(type.isChecked)
            setItemCheckListener { _, isChecked ->
                listener?.priceAttributeChanged(type, isChecked)
            }
        }
    }
}
