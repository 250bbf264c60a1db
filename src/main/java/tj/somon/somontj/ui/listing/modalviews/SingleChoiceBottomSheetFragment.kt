/*
 * Shows a bottom sheet listing one fast filter's choices, where a single tap picks a value and
 * closes the sheet. onViewCreated parses the filter from the arguments, sets the toolbar title and
 * turns each choice into a row. A row's click calls handleItemClickAction. That method posts the
 * filter, narrowed to the tapped choice, as a fragment result and dismisses the sheet.
 */
package tj.somon.somontj.ui.listing.modalviews

import android.os.Bundle
import android.view.View

import androidx.fragment.app.setFragmentResult

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem

import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentAttributeSingleChooseBinding
import tj.somon.somontj.databinding.ItemAttributesSingleChoiceBinding
import tj.somon.somontj.model.FastFilter
import tj.somon.somontj.model.fastfilter.data.FeatureChoiceData
import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class SingleChoiceBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentAttributeSingleChooseBinding>(
        bindingInflater = FragmentAttributeSingleChooseBinding::inflate
    ) {

    companion object {
        fun newInstance(featureChoice: FastFilterChoiceResult) =
            SingleChoiceBottomSheetFragment().apply {
                arguments = featureChoice.toBundle()

            }
    }

    /**
     * Created with the fragment, attached to the list in initWidget and filled in bindAttributes.
     */
    private val adapter = GroupieAdapter()

    override fun initWidget(binding: FragmentAttributeSingleChooseBinding) {
        binding.rvItems.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FastFilterChoiceResult.parseFastFilterChoiceResult(arguments)?.let {
            bindAttributes(it.filter)
        }
    }

    private fun bindAttributes(filter: FastFilter) {
        binding?.toolbar?.title = filter.name

        // update replaces the adapter's current rows with the new list.
        adapter.update(
            getAvailableValues(filter)
        )
    }

    private fun getAvailableValues(filter: FastFilter): List<SingleChoiceItem> {
        // Each choice's key becomes the stored value, and its value becomes the row text.
        return filter.choices.map {
            SingleChoiceItem(
                FeatureChoiceData(it.key, it.value)
            ) { item -> handleItemClickAction(filter, item) }
        }
    }

    /**
     * For example, tapping the choice ("a", "Alpha") replaces the filter's values with ["a"] and
     * its verboseValues with ["Alpha"].
     */
    private fun handleItemClickAction(filter: FastFilter, data: FeatureChoiceData) {
        FastFilterChoiceResult(filter.copy(
            values = listOf(data.key),
            verboseValues = listOf(data.value)
        )).toBundle().also {
            // The caller gets the chosen filter by listening for this key.
            setFragmentResult(".single_choice_result_key", it)
        }

        dismissAllowingStateLoss()
    }

    private inner class SingleChoiceItem(
        private val item: FeatureChoiceData,
        val onClickAction: (FeatureChoiceData) -> Unit
    ) : BindableItem<ItemAttributesSingleChoiceBinding>() {

        override fun getLayout(): Int = R.layout.item_attributes_single_choice

        override fun bind(viewBinding: ItemAttributesSingleChoiceBinding, position: Int) {
            with(viewBinding) {
                textTitle.text = item.value
                // A tap hands this row's data to the callback that was given to the constructor.
                root.setSingleOnClickListener { onClickAction(item) }
            }
        }

        override fun initializeViewBinding(view: View): ItemAttributesSingleChoiceBinding =
            ItemAttributesSingleChoiceBinding.bind(view)
    }
}
