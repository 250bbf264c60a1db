/*
 * Lists price attribute types in rvAttributes through one PriceAttributesAdapter created at
 * construction. bind sets the item listener and submits the list; updateTypes only resubmits,
 * keeping the earlier listener.
 */
package tj.somon.somontj.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import tj.somon.somontj.databinding.AdPriceAttributesViewBinding
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.view.util.AdPriceAttributesListener

class AdPriceAttributesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var binding: AdPriceAttributesViewBinding? = null
    private lateinit var adapter: PriceAttributesAdapter

    init {
        init()
    }

    private fun init() {
        binding = AdPriceAttributesViewBinding.inflate(LayoutInflater.from(context), this)
        adapter = PriceAttributesAdapter()
        binding?.rvAttributes?.adapter = adapter
    }

    fun bind(attributes: List<PriceAttributeType>, listener: AdPriceAttributesListener?) {
        // Set before submitting so rows bound from this list already see the listener.
        adapter.setItemListener(listener)
        adapter.submitList(attributes)
    }

    /**
     * Resubmits the types without touching the listener set in bind.
     */
    fun updateTypes(attributes: List<PriceAttributeType>) = adapter.submitList(attributes)

}
