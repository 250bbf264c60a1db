/*
 * Shows a bottom sheet where the user types a minimum and a maximum for one fast filter, and
 * returns the edited filter to whoever opened it. The filter comes in as the arguments bundle.
 * onViewCreated parses it into featureChoice and fills the toolbar title and both fields. The
 * apply button copies the two texts into the filter, posts it as a fragment result and closes the
 * sheet. The toolbar clear item and each field's end icon only empty the fields.
 */
package tj.somon.somontj.ui.listing.modalviews

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult

import com.google.android.material.textfield.TextInputEditText

import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentAttributeRangeBinding
import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.system.ValueType

class RangeBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentAttributeRangeBinding>(
        bindingInflater = FragmentAttributeRangeBinding::inflate
    ) {

    companion object {
        /**
         * The choice travels as the arguments bundle, so it can be parsed again in onViewCreated
         * whenever the fragment is recreated.
         */
        fun newInstance(featureChoice: FastFilterChoiceResult) =
            RangeBottomSheetFragment().apply {
                arguments = featureChoice.toBundle()
            }
    }

    /**
     * Set only in onViewCreated, and only when the arguments parse. The apply handler reads it
     * when the button is tapped.
     */
    private lateinit var featureChoice: FastFilterChoiceResult

    override fun initWidget(binding: FragmentAttributeRangeBinding) {
        // The clear icons start hidden. bindAttributes then shows each one only while its field
        // holds text.
        binding.textLayoutMin.isEndIconVisible = false
        binding.textLayoutMax.isEndIconVisible = false
        // Returning true marks the clear item as handled. Any other menu id returns false and is
        // left to default handling.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_clear -> {
                    clearMinValue()
                    clearMaxValue()
                    true
                }

                else -> false
            }
        }
        binding.btnApply.setSingleOnClickListener {
            // The order is always min then max, taken from the current field texts.
            val values = listOf("${binding.textMin.text}", "${binding.textMax.text}")

            // The same list fills both values and verboseValues. copy keeps every other filter
            // field unchanged.
            val modifiedFilter = featureChoice.filter.copy(
                values = values, verboseValues = values
            )

            FastFilterChoiceResult(modifiedFilter).toBundle().also {
                // The caller gets the edited filter by listening for this key.
                setFragmentResult(".range_choice_result_key", it)
            }

            // This variant closes the sheet without throwing if the state was already saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FastFilterChoiceResult.parseFastFilterChoiceResult(arguments)?.let {
            featureChoice = it
            bindAttributes(featureChoice)
        }
    }

    private fun bindAttributes(featureChoice: FastFilterChoiceResult) {
        with(featureChoice.filter) {
            binding?.toolbar?.title = name

            binding?.textMin?.apply {
                setText(firstValue)
                applyInputType(this, ValueType.INTEGER)
                this.doAfterTextChanged {
                    binding?.textLayoutMin?.isEndIconVisible = !it.isNullOrEmpty()
                }
                binding?.textLayoutMin?.isEndIconVisible = !text.isNullOrEmpty()
            }
            binding?.textLayoutMin?.apply {
                // currencyFirst puts the unit before the number, for example as a prefix;
                // otherwise it goes after it as a suffix.
                if (currencyFirst)
                    prefixText = measureUnit
                else
                    suffixText = measureUnit
                // Tapping this field's end icon clears only the minimum.
                setEndIconOnClickListener {
                    clearMinValue()
                }
            }

            binding?.textMax?.apply {
                setText(secondValue)
                applyInputType(this, ValueType.INTEGER)

                this.doAfterTextChanged {
                    binding?.textLayoutMax?.isEndIconVisible = !it.isNullOrEmpty()
                }
                binding?.textLayoutMax?.isEndIconVisible = !text.isNullOrEmpty()
            }
            binding?.textLayoutMax?.apply {
                if (currencyFirst)
                    prefixText = measureUnit
                else
                    suffixText = measureUnit
                // Tapping this field's end icon clears only the maximum.
                setEndIconOnClickListener {
                    clearMaxValue()
                }
            }
        }
    }

    private fun clearMaxValue() {
        binding?.textMax?.text = null
    }

    private fun clearMinValue() {
        binding?.textMin?.text = null
    }

    private fun applyInputType(textField: TextInputEditText, valueType: ValueType) {
        // The limit counts characters, not value size: "1234567890" fits, and an eleventh digit is
        // rejected.
        val maxLength = 10
        when (valueType) {
            ValueType.INTEGER -> {
                textField.filters = arrayOf(
                    InputFilter.LengthFilter(maxLength)
                )
                // setRawInputType changes only the keyboard type and leaves the text display as it
                // is.
                textField.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            }
            ValueType.FLOAT -> {
                textField.filters = arrayOf(
                    InputFilter.LengthFilter(maxLength)
                )
                textField.setRawInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL)
            }
            ValueType.STRING -> {
                textField.setRawInputType(InputType.TYPE_CLASS_TEXT)
            }
            else -> Unit
        }
    }
}
