/*
 * Draws five face buttons under an optional question label and rebuilds them on every bind. The
 * face at index i stands for mood i + 1, kept in the button's tag. The checked listener reports
 * the mood and keeps it in chosen, so a rebind checks the same face again. Rows are matched by
 * question text alone, and the chosen mood plays no part in diffing.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemSmileRadioGroupBinding

/**
 * A question answered with a mood, from very unhappy (1) to very happy (5), one face each: text is
 * the question, the chosen mood is reported to onChecked.
 */
class SmileRadioGroupItem(
    private val text: String,
    private val onChecked: (Int) -> Unit
) : BindableItem<ItemSmileRadioGroupBinding>() {

    /** The mood chosen on screen, or -1 before a choice. */
    private var chosen = -1

    override fun getLayout(): Int = R.layout.item_smile_radio_group

    override fun bind(viewBinding: ItemSmileRadioGroupBinding, position: Int) {
        viewBinding.textLabel.text = text
        viewBinding.textLabel.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        val group = viewBinding.radioGroup
        // Removed first, so restoring the checked face does not report the mood again.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        SMILES.forEachIndexed { index, smile ->
            val mood = index + 1
            val button = RadioButton(group.context).apply {
                id = View.generateViewId()
                tag = mood
                this.text = smile
                // The textSize property takes scaled pixels, so the faces grow with the user's
                // font scale.
                textSize = SMILE_TEXT_SIZE
                gravity = Gravity.CENTER
                // Without the radio circle, only the face and bg_survey_choice show the choice.
                buttonDrawable = null
                setBackgroundResource(R.drawable.bg_survey_choice)
            }
            // Width 0 with weight 1 splits the row evenly between the five faces.
            group.addView(button, RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (mood == chosen) button.isChecked = true
        }
        group.setOnCheckedChangeListener { radioGroup, checkedViewId ->
            val mood = radioGroup.findViewById<View>(checkedViewId)?.tag as? Int ?: return@setOnCheckedChangeListener
            chosen = mood
            onChecked(mood)
        }
    }

    override fun initializeViewBinding(view: View): ItemSmileRadioGroupBinding =
        ItemSmileRadioGroupBinding.bind(view)

    override fun isSameAs(other: Item<*>): Boolean = other is SmileRadioGroupItem && other.text == text

    /**
     * Equal whenever the question is equal, so a change of mood never rebinds the row.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = isSameAs(other)

    private companion object {
        /** Faces from very unhappy to very happy. */
        val SMILES = listOf("\uD83D\uDE1E", "\uD83D\uDE41", "\uD83D\uDE10", "\uD83D\uDE42", "\uD83D\uDE00")
        // Applied to every face button.
        const val SMILE_TEXT_SIZE = 24f
    }
}
