package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemRadioGroupBinding

/**
 * A group of radio buttons, one per RadioData; choosing one reports its id to onChecked.
 * checkedId is the choice shown as made (NO_CHOICE for none).
 */
data class RadioGroupItem(
    private val radios: List<RadioData>,
    private val checkedId: Int = NO_CHOICE,
    private val onChecked: (Int) -> Unit
) : BindableItem<ItemRadioGroupBinding>() {

    /** The choice made on screen since this item was built (kept apart from equality). */
    private var chosenId: Int = checkedId

    /**
     * This item with the "other reason" choice (OTHER_REASON_ID) marked when selected, or unmarked
     * when not (another choice made on screen stays marked).
     */
    fun selectOtherReason(selected: Boolean): RadioGroupItem {
        val id = when {
            selected -> OTHER_REASON_ID
            chosenId == OTHER_REASON_ID -> NO_CHOICE
            else -> chosenId
        }
        return copy(checkedId = id)
    }

    override fun getLayout(): Int = R.layout.item_radio_group

    override fun bind(viewBinding: ItemRadioGroupBinding, position: Int) {
        val group = viewBinding.radioGroup
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        radios.forEach { radio ->
            val button = RadioButton(group.context).apply {
                id = View.generateViewId()
                tag = radio.id
                text = if (radio.title != 0) context.getString(radio.title) else radio.text
                val padding = resources.getDimensionPixelSize(R.dimen.space_x_small)
                setPadding(padding, padding, padding, padding)
            }
            group.addView(
                button,
                RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            if (radio.id == chosenId) button.isChecked = true
        }
        group.setOnCheckedChangeListener { radioGroup, checkedViewId ->
            val id = radioGroup.findViewById<View>(checkedViewId)?.tag as? Int ?: return@setOnCheckedChangeListener
            chosenId = id
            onChecked(id)
        }
    }

    override fun initializeViewBinding(view: View): ItemRadioGroupBinding = ItemRadioGroupBinding.bind(view)

    override fun isSameAs(other: Item<*>): Boolean = other is RadioGroupItem && other.radios == radios

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is RadioGroupItem && other.radios == radios && other.checkedId == checkedId

    companion object {
        /** No choice is marked. */
        const val NO_CHOICE = -1

        /** The id of the "other reason" choice, which needs a comment. */
        const val OTHER_REASON_ID = 4
    }
}
