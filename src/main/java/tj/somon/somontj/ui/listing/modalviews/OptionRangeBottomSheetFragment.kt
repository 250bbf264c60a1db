/*
 * Shows a bottom sheet for choosing the lower and upper bounds of a filter from one map of
 * choices, then hands the edited filter back to the caller. newInstance stores a
 * FastFilterChoiceResult in the arguments, and onViewCreated parses it, keeps it in choiceResult
 * and fills in any bounds already set. Tapping either bound opens a child choice dialog whose pick
 * updates min or max. Apply copies both bounds into the filter, posts it as a fragment result and
 * dismisses the sheet.
 */
package tj.somon.somontj.ui.listing.modalviews

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentAttributeOptionRangeBinding
import tj.somon.somontj.model.fastfilter.data.FeatureChoiceData
import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class OptionRangeBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentAttributeOptionRangeBinding>(FragmentAttributeOptionRangeBinding::inflate) {

    /**
     * Assigned only in onViewCreated when the arguments parse, and the click handlers read it, so
     * it must be set before any of them runs.
     */
    private lateinit var choiceResult: FastFilterChoiceResult
    /**
     * Null means no lower bound; the reset menu and a missing first value both leave it null.
     */
    private var min: FeatureChoiceData? = null
    private var max: FeatureChoiceData? = null

    /**
     * Reset clears the fields and both bounds, but the filter is only changed when apply is
     * pressed.
     */
    override fun initWidget(binding: FragmentAttributeOptionRangeBinding) {
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                // Clears both bounds of the range
                R.id.menu_reset -> {
                    binding.textMin.setText(null)
                    binding.textMax.setText(null)
                    min = null
                    max = null
                    true
                }
                else -> false
            }
        }
        // Both bounds are picked from the same full choice map, with the filter name as the dialog
        // title.
        binding.textMax.setSingleOnClickListener {
            val filter = choiceResult.filter
            showRangeDialog(filter.name, filter.choices) {
                max = it
                binding.textMax.setText(it.value)
            }
        }
        binding.textMin.setSingleOnClickListener {
            val filter = choiceResult.filter
            showRangeDialog(filter.name, filter.choices) {
                min = it
                binding.textMin.setText(it.value)
            }
        }
        // Builds the result from the current min and max, not from the text fields.
        binding.btnApply.setSingleOnClickListener {
            val filter = choiceResult.filter
            // Each list keeps two slots, lower then upper; with only a lower key "10" chosen,
            // values becomes ["10", null].
            val changedFilter = filter.copy(
                values = listOf(min?.key, max?.key),
                verboseValues = listOf(min?.value, max?.value)
            )
            // The caller must listen on this exact key and parse the bundle back into a
            // FastFilterChoiceResult.
            setFragmentResult(
                ".option_range_choice_result_key", choiceResult.copy(
                    filter = changedFilter
                ).toBundle()
            )
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If parsing returns null, the sheet shows empty fields and choiceResult stays unset.
        FastFilterChoiceResult.parseFastFilterChoiceResult(arguments)?.let {
            choiceResult = it
            bindAttributes(it)
        }
    }

    private fun bindAttributes(choiceResult: FastFilterChoiceResult) {
        val filter = choiceResult.filter
        // A bound is restored only when its key exists; a missing verbose label becomes an empty
        // string.
        filter.firstValue?.let {
            min = FeatureChoiceData(
                key = it,
                value = filter.firstVerboseValue.orEmpty()
            )
        }
        filter.secondValue?.let {
            max = FeatureChoiceData(
                key = it,
                value = filter.secondVerboseValue.orEmpty()
            )
        }
        // Skips the view updates when binding is null.
        binding?.let {
            with(it) {
                toolbar.title = filter.name
                textMin.setText(filter.firstVerboseValue)
                textMax.setText(filter.secondVerboseValue)
            }
        }
    }

    /**
     * Uses childFragmentManager, so the dialog belongs to this sheet; callback gets the picked key
     * and label.
     */
    private fun showRangeDialog(title: String, items: Map<String, String>, callback: (FeatureChoiceData) -> Unit) {
        val optionChoiceDialogFragment = OptionChoiceDialogFragment.newInstance(title, items)
        optionChoiceDialogFragment.setOnClickListener(callback)
        optionChoiceDialogFragment.show(childFragmentManager, "OptionRangeDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Arguments carry the whole choice result, which onViewCreated parses again.
         */
        fun newInstance(choiceResult: FastFilterChoiceResult): OptionRangeBottomSheetFragment {
            val fragment = OptionRangeBottomSheetFragment()
            fragment.arguments = choiceResult.toBundle()
            return fragment
        }
    }
}
