/*
 * Renders an optional label above an editable field in a Groupie list row and reports each edit to
 * the owner's callback. bind shows or hides the label, sets the hint, and attaches a watcher that
 * forwards the text. Diffing treats rows with the same label as the same item.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemTextFieldBinding

class TextFieldItem(
    private val placeholderRes: Int = 0,
    private val placeholder: String = "",
    private val label: String = "",
    private val onTextChanged: (String) -> Unit
) : BindableItem<ItemTextFieldBinding>() {

    override fun getLayout(): Int = R.layout.item_text_field

    override fun bind(binding: ItemTextFieldBinding, position: Int) {
        binding.run {
            textLabel.apply {
                // An empty label is hidden with GONE so the row takes no space for it.
                visibility = if (label.isNotEmpty()) View.VISIBLE else View.GONE
                text = label
            }
            editComment.run {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        sequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    // This is the only watcher method that does anything. It forwards the whole
                    // current text, not just the changed range, so the receiver always holds the
                    // full value.
                    override fun afterTextChanged(editable: Editable?) {
                        onTextChanged(editable.toString())
                    }
                })
                // A nonzero placeholderRes takes precedence, so the placeholder string is used
                // only when the resource id is left at its default of 0.
                hint = if (placeholderRes != 0) {
                    context.getString(placeholderRes)
                } else {
                    placeholder
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): ItemTextFieldBinding {
        return ItemTextFieldBinding.bind(view)
    }

    /**
     * Only the type and the label decide identity here; hint and callback are ignored. Two fields
     * with the same label would therefore be treated as one row.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is TextFieldItem && other.label == this.label
    }

    /**
     * Compares hint sources and label but not the callback, so swapping only the lambda does not
     * count as a content change.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        with(other as TextFieldItem) {
            return placeholderRes == this@TextFieldItem.placeholderRes &&
                placeholder == this@TextFieldItem.placeholder &&
                label == this@TextFieldItem.label
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldItem) return false

        if (placeholderRes != other.placeholderRes) return false
        if (placeholder != other.placeholder) return false
        if (label != other.label) return false
        // The callback is compared by reference, so items built with different lambda instances
        // are unequal even when every other field matches.
        if (onTextChanged != other.onTextChanged) return false

        return true
    }

    override fun hashCode(): Int {
        var result = placeholderRes
        result = 31 * result + placeholder.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + onTextChanged.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextFieldItem(placeholderRes=$placeholderRes, placeholder=$placeholder, label=$label, onTextChanged=$onTextChanged)"
    }

}
