/*
 * Renders one fast-filter choice as a Material chip whose label, background and trailing icon show
 * whether the filter has a selection. The constructor applies a fixed neutral look. bind then
 * picks a type-specific method by the filter's item type, which builds a label and applies either
 * the default state or the selected state. The default state shows the filter name, a dropdown
 * arrow and no close action; the selected state shows a highlighted background and a close icon
 * that asks the listener to clear the result. Each state method resets the background, icon and
 * close listener it relies on, so a chip can be rebound safely with another result.
 */
package tj.somon.somontj.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.google.android.material.shape.ShapeAppearanceModel
import tj.somon.somontj.R
import tj.somon.somontj.extension.color
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.model.FastFilter
import tj.somon.somontj.model.fastfilter.FastFilterClickListener
import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.system.FilterType
import java.util.Locale

class FastFilterChips @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Chip(context, attrs, defStyleAttr) {

    private var choiceResult: FastFilterChoiceResult? = null

    init {
        applyDropDownIcon()
        setCloseIconTintResource(R.color.bcb6c3)
        isCloseIconVisible = true
        chipStartPadding = resources.getDimension(R.dimen.fast_filter_spacing)
        shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(resources.getDimension(R.dimen.fast_filter_corner_radius))
        isCheckable = false
        setChipBackgroundColorResource(R.color.f5f5f6)
        setChipStrokeColorResource(R.color.fast_filter_stroke)
        setTextColor(context.color(R.color.text_base))
        chipStrokeWidth = resources.getDimension(R.dimen.fast_filter_stroke)
    }

    fun bind(featureChoice: FastFilterChoiceResult, listener: FastFilterClickListener) {
        choiceResult = featureChoice
        // The leading chip icon is cleared on every bind, and only the FILTER type sets one again,
        // so no other type keeps an icon from an earlier result.
        chipIcon = null

        // Types not listed here leave the text and icons from the previous bind in place.
        when (featureChoice.filter.itemType) {
            FilterType.SINGLE_CHOICE -> bindSingleChoice(featureChoice, listener)
            FilterType.MULTIPLE_CHOICE -> bindMultiChoice(featureChoice, listener)
            FilterType.RANGE -> bindRangeChoice(featureChoice, listener)
            FilterType.OPTIONS_RANGE -> bindRangeChoice(featureChoice, listener)
            FilterType.FILTER -> bindFilter(featureChoice)
            else -> {}
        }

        // Set after the type-specific binding, replacing the previous result's handler; taps on
        // the close icon are handled separately by the state methods.
        setSingleOnClickListener { listener.fastFilterClicked(featureChoice) }
    }

    /**
     * FILTER chips use the leading icon instead of the close icon: a close drawable when the
     * filter has any values, otherwise a dropdown arrow, and the close slot is removed with no
     * listener.
     */
    private fun bindFilter(result: FastFilterChoiceResult) {
        setChipBackgroundColorResource(R.color.f5f5f6)
        text = result.filter.name
        val drawable = if (result.filter.values.isNotEmpty()) {
            context.drawable(R.drawable.ic_close)
        } else {
            context.drawable(R.drawable.ic_dropdown_arr)
        }
        chipIcon = drawable
        closeIcon = null
        setOnCloseIconClickListener(null)
    }

    private fun bindSingleChoice(result: FastFilterChoiceResult, listener: FastFilterClickListener) {
        val filter = result.filter
        // Only the first verbose value is shown; a null or empty first value counts as no
        // selection even if later values exist.
        val value = filter.verboseValues.firstOrNull()
        when {
            value.isNullOrEmpty() -> applyDefaultState(filter)
            else -> applySelectedState(result, value, listener)
        }
    }

    private fun bindMultiChoice(result: FastFilterChoiceResult, listener: FastFilterClickListener) {
        val filter = result.filter
        // Nulls are dropped before counting, so values ["Red", null, "Blue", "Green"] give three
        // entries and the label "Red +2".
        val verboseSelected = filter.verboseValues.filterNotNull()
        val value = when {
            verboseSelected.size >= 2 -> verboseSelected.first() + " +" + (verboseSelected.size - 1)
            verboseSelected.isNotEmpty() -> verboseSelected.first()
            else -> null
        }

        when {
            // Only a single empty-string value reaches the default state this way; with two or
            // more values the " +n" suffix keeps the label non-empty.
            value.isNullOrEmpty() -> applyDefaultState(filter)
            else -> applySelectedState(result, value, listener)
        }
    }

    private fun bindRangeChoice(result: FastFilterChoiceResult, listener: FastFilterClickListener) {
        val filter = result.filter
        val min = getMinServerLabel(filter)
        val max = getMaxServerLabel(filter)
        when {
            // Either bound alone counts as a selection, and getValue chooses the wording.
            min.isNullOrEmpty() && max.isNullOrEmpty() -> applyDefaultState(filter)
            else -> applySelectedState(result, getValue(min, max), listener)
        }
    }

    private fun applyDefaultState(filter: FastFilter) {
        setChipBackgroundColorResource(R.color.f5f5f6)
        text = filter.name
        applyDropDownIcon()
        setOnCloseIconClickListener(null)
    }

    private fun applySelectedState(
        result: FastFilterChoiceResult,
        value: String?,
        listener: FastFilterClickListener
    ) {
        setChipBackgroundColorResource(R.color.e5ebf8)
        applyCloseIcon()
        // The name and value are joined through the string_format resource, and a null value
        // becomes an empty string for the formatter.
        if (result.filter.isDisplayNameForValue) {
            applyFormattedText(result.filter.name, value ?: "")
        } else {
            text = value
        }
        // The close icon clears the result through the listener, while a tap on the chip body goes
        // to fastFilterClicked instead.
        setOnCloseIconClickListener {
            listener.clearChoiceResult(result)
        }
    }

    /**
     * With only a maximum of 500 this gives the "to" string, lowercased with Locale.ROOT, followed
     * by 500. With only a minimum it gives the lowercased "from" string followed by the minimum,
     * and with 100 and 500 it gives "100 - 500". It returns null when neither bound is set.
     */
    private fun getValue(min: String?, max: String?): String? {
        return when {
            min.isNullOrEmpty() && max.isNullOrEmpty() -> null
            min.isNullOrEmpty() && !max.isNullOrEmpty() -> "${context.getString(R.string.to).lowercase(Locale.ROOT)} $max"
            !min.isNullOrEmpty() && max.isNullOrEmpty() -> "${context.getString(R.string.from).lowercase(Locale.ROOT)} $min"
            else -> "$min - $max"
        }
    }

    /**
     * RANGE and OPTIONS_RANGE read their bounds from the first and second verbose values; every
     * other type has no bounds and yields null.
     */
    private fun getMinServerLabel(filter: FastFilter): String? {
        return when (filter.itemType) {
            FilterType.OPTIONS_RANGE -> filter.firstVerboseValue
            FilterType.RANGE -> filter.firstVerboseValue
            else -> null
        }
    }

    private fun getMaxServerLabel(filter: FastFilter): String? {
        return when (filter.itemType) {
            FilterType.OPTIONS_RANGE -> filter.secondVerboseValue
            FilterType.RANGE -> filter.secondVerboseValue
            else -> null
        }
    }

    private fun applyFormattedText(filter: String?, value: String?) {
        text = context.getString(R.string.string_format, filter, value)
    }

    /**
     * The close-icon slot serves as the dropdown arrow in the default state and as the clear
     * button in the selected state.
     */
    private fun applyDropDownIcon() {
        closeIcon = context.drawable(R.drawable.ic_fast_filter_arr_down)
    }

    private fun applyCloseIcon() {
        closeIcon = context.drawable(R.drawable.ic_close_filter_24)
    }
}
