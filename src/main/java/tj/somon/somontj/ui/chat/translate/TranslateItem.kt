/*
 * Shows one translation language as a selectable chip in a Groupie list. The chip is selected when
 * isActive is true, shows the Translate's value, and hands that Translate to clickAction when
 * tapped. For list diffing, two items count as the same row when their Translate values are equal.
 */
package tj.somon.somontj.ui.chat.translate

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.TranslateChipsViewBinding
import tj.somon.somontj.retrofit.response.Translate

class TranslateItem(
    private val translateTo: Translate,
    private val isActive: Boolean,
    private val clickAction: (Translate) -> (Unit)
) : BindableItem<TranslateChipsViewBinding>() {

    override fun bind(binding: TranslateChipsViewBinding, position: Int) = with(binding.languageChip) {
        isSelected = isActive
        text = translateTo.value
        setOnClickListener { clickAction.invoke(translateTo) }
    }

    override fun getLayout(): Int = R.layout.translate_chips_view

    override fun initializeViewBinding(view: View) = TranslateChipsViewBinding.bind(view)

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is TranslateItem) return false
        return other.translateTo == translateTo
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        other as TranslateItem

        // Only the active flag is compared, so a row is rebound when its selection changes.
        return (other.isActive == isActive)
    }
}
