package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.view.View
import com.google.android.material.chip.Chip
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemTextChoicesBinding
import tj.somon.somontj.model.data.server.response.Choice

/**
 * A question answered with any number of the offered choices (one chip each); after every change
 * the ids of all chosen choices, in the order offered, are reported to onChanged.
 */
class TextChoicesItem(
    private val choices: List<Choice>,
    private val onChanged: (List<Int>) -> Unit
) : BindableItem<ItemTextChoicesBinding>() {

    /** The ids chosen on screen. */
    private val chosen = mutableSetOf<Int>()

    override fun getLayout(): Int = R.layout.item_text_choices

    override fun bind(viewBinding: ItemTextChoicesBinding, position: Int) {
        val group = viewBinding.chipGroup
        group.removeAllViews()
        choices.forEach { choice ->
            val chip = Chip(group.context).apply {
                id = View.generateViewId()
                text = choice.choice
                isCheckable = true
                isChecked = choice.id in chosen
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) chosen.add(choice.id) else chosen.remove(choice.id)
                    onChanged(choices.map { it.id }.filter { it in chosen })
                }
            }
            group.addView(chip)
        }
    }

    override fun initializeViewBinding(view: View): ItemTextChoicesBinding = ItemTextChoicesBinding.bind(view)

    override fun isSameAs(other: Item<*>): Boolean = other is TextChoicesItem && other.choices == choices

    override fun hasSameContentAs(other: Item<*>): Boolean = isSameAs(other)
}
