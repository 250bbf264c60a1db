/*
 * Draws a row of eleven numbered buttons, 0 to 10, under an optional question label, rebuilt on
 * every bind. Each button's tag holds its number. The checked listener reports that number and
 * keeps it in chosen, so a rebind checks the same button again. Rows are matched by question text
 * alone, and what was chosen plays no part in diffing.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNumbersRadioGroupBinding

/**
 * A question answered with a number on a scale (0 to 10, one button each): text is the question,
 * the chosen number is reported to onChecked.
 */
class NumbersRadioGroupItem(
    private val text: String,
    private val onChecked: (Int) -> Unit
) : BindableItem<ItemNumbersRadioGroupBinding>() {

    /** The number chosen on screen, or -1 before a choice. */
    private var chosen = -1

    override fun getLayout(): Int = R.layout.item_numbers_radio_group

    override fun bind(viewBinding: ItemNumbersRadioGroupBinding, position: Int) {
        viewBinding.textLabel.text = text
        viewBinding.textLabel.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        val group = viewBinding.radioGroup
        // The listener is removed before rebuilding, so checking the restored button does not
        // report the number again.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        // MIN..MAX is inclusive: 11 buttons.
        for (number in MIN..MAX) {
            val button = RadioButton(group.context).apply {
                // RadioGroup tracks its checked button by view id, so every new button needs an id
                // of its own.
                id = View.generateViewId()
                tag = number
                this.text = number.toString()
                gravity = Gravity.CENTER
                buttonDrawable = null
                setBackgroundResource(R.drawable.bg_survey_choice)
            }
            // Width 0 with weight 1 gives each button an equal share of the row.
            group.addView(button, RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (number == chosen) button.isChecked = true
        }
        group.setOnCheckedChangeListener { radioGroup, checkedViewId ->
            val number = radioGroup.findViewById<View>(checkedViewId)?.tag as? Int ?: return@setOnCheckedChangeListener
            chosen = number
            onChecked(number)
        }
    }

    override fun initializeViewBinding(view: View): ItemNumbersRadioGroupBinding =
        ItemNumbersRadioGroupBinding.bind(view)

    override fun isSameAs(other: Item<*>): Boolean = other is NumbersRadioGroupItem && other.text == text

    /**
     * Content counts as equal whenever the question is equal, so a change of choice never rebinds
     * the row.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = isSameAs(other)

    private companion object {
        const val MIN = 0
        const val MAX = 10
    }
}
