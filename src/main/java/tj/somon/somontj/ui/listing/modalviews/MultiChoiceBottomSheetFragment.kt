/*
 * Keeps the user's picks in checkedKeys while the rows show them. The arguments give the filter
 * and its already chosen values, bindAttributes builds one row per choice, each row's check box
 * edits checkedKeys, and apply turns the set back into a copy of the filter. The rows read
 * checkedKeys on every bind, so the set, not the check boxes, is the state.
 */
package tj.somon.somontj.ui.listing.modalviews

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentAttributeMultiChooseBinding
import tj.somon.somontj.databinding.ItemAttributesMultiChoiceBinding
import tj.somon.somontj.model.FastFilter
import tj.somon.somontj.model.fastfilter.data.FeatureChoiceData
import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult
import tj.somon.somontj.model.interactor.setSingleOnClickListener

/**
 * Bottom sheet that lists a filter's choices with check boxes. Apply returns the checked choices
 * under ".multi_choice_result_key" and closes the sheet; reset unchecks all of them.
 */
class MultiChoiceBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentAttributeMultiChooseBinding>(
        bindingInflater = FragmentAttributeMultiChooseBinding::inflate
    ) {

    companion object {
        fun newInstance(featureChoice: FastFilterChoiceResult) =
            MultiChoiceBottomSheetFragment().apply {
                arguments = featureChoice.toBundle()
            }
    }

    private val adapter = GroupieAdapter()

    /** Keys of the checked choices, in the order they were checked. */
    private val checkedKeys = LinkedHashSet<String>()

    /**
     * Null until the arguments parse; with no filter, apply returns nothing and the sheet stays
     * open.
     */
    private var filter: FastFilter? = null

    override fun initWidget(binding: FragmentAttributeMultiChooseBinding) {
        binding.rvItems.adapter = adapter
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_reset -> {
                    // Rows are rebound with the emptied set, so every box shows unchecked.
                    checkedKeys.clear()
                    filter?.let { bindAttributes(it) }
                    true
                }
                else -> false
            }
        }
        binding.btnApply.setSingleOnClickListener {
            val current = filter ?: return@setSingleOnClickListener
            // Choices are returned in the filter's own order, keys with their labels.
            val chosen = current.choices.filterKeys { it in checkedKeys }
            // For choices a, b, c checked as c then a, the result holds values [a, c] and the
            // labels of a and c in that order; keys no longer among the choices are dropped here.
            FastFilterChoiceResult(
                current.copy(values = chosen.keys.toList(), verboseValues = chosen.values.toList())
            ).toBundle().also {
                setFragmentResult(".multi_choice_result_key", it)
            }
            // Allows closing even after the state was saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FastFilterChoiceResult.parseFastFilterChoiceResult(arguments)?.let {
            filter = it.filter
            // Null values are skipped; the previous choices start checked.
            checkedKeys.addAll(it.filter.values.filterNotNull())
            bindAttributes(it.filter)
        }
    }

    private fun bindAttributes(filter: FastFilter) {
        binding?.toolbar?.title = filter.name
        adapter.update(filter.choices.map { MultiChoiceItem(FeatureChoiceData(it.key, it.value)) })
    }

    /**
     * A row shows the choice's label; its check box adds or removes the choice's key.
     */
    private inner class MultiChoiceItem(
        private val item: FeatureChoiceData
    ) : BindableItem<ItemAttributesMultiChoiceBinding>() {

        override fun getLayout(): Int = R.layout.item_attributes_multi_choice

        override fun bind(viewBinding: ItemAttributesMultiChoiceBinding, position: Int) {
            with(viewBinding.cbTitle) {
                // Cleared first so setting isChecked for a reused row does not add or remove keys
                // through the old listener.
                setOnCheckedChangeListener(null)
                text = item.value
                isChecked = item.key in checkedKeys
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) checkedKeys.add(item.key) else checkedKeys.remove(item.key)
                }
            }
        }

        override fun initializeViewBinding(view: View): ItemAttributesMultiChoiceBinding =
            ItemAttributesMultiChoiceBinding.bind(view)

        override fun getId(): Long = item.key.hashCode().toLong()

        /**
         * Always false, so every update rebinds each row; the reset above relies on this to clear
         * the boxes.
         */
        override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean = false
    }
}
