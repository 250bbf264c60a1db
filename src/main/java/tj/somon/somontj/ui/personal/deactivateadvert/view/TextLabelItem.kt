/*
 * Shows one line of text in a Groupie list row, taken from a string resource when one is given and
 * otherwise from a literal string. equals and hashCode cover both sources.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.view.View
import androidx.annotation.StringRes
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemTextLabelBinding

class TextLabelItem(
    @StringRes private val textRes: Int = 0,
    private val text: String = ""
) : BindableItem<ItemTextLabelBinding>() {

    override fun getLayout(): Int = R.layout.item_text_label

    override fun bind(binding: ItemTextLabelBinding, position: Int) {
        binding.textLabel.apply {
            // A nonzero textRes wins; the literal text is used only when textRes keeps its default
            // of 0.
            this.text = if (textRes != 0) {
                context.getString(textRes)
            } else {
                this@TextLabelItem.text
            }
        }
    }

    override fun initializeViewBinding(view: View): ItemTextLabelBinding {
        return ItemTextLabelBinding.bind(view)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLabelItem) return false

        if (textRes != other.textRes) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = textRes
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextLabelItem(textRes=$textRes, text=$text)"
    }

}
