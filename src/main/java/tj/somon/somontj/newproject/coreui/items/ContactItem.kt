/*
 * Shows a row with a header, a value and an optional icon in a Groupie list. Tapping anywhere on
 * the row passes the value to the click callback. It does not override isSameAs or
 * hasSameContentAs, so diffing falls back to BindableItem's defaults.
 */
package tj.somon.somontj.newproject.coreui.items

import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.view.isInvisible

import com.xwray.groupie.viewbinding.BindableItem

import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemContactBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class ContactItem(
    private val header: String,
    private val value: String,
    @DrawableRes
    private val iconRes: Int?,
    private val onClickAction: (id: String) -> Unit
) : BindableItem<ItemContactBinding>() {

    override fun bind(viewBinding: ItemContactBinding, position: Int) {
        viewBinding.apply {
            root.setSingleOnClickListener {
                // The callback receives value, the same text shown in textValue.
                onClickAction(value)
            }

            textHeader.text = header
            textValue.text = value
            // isInvisible hides the icon but keeps its space in the layout. The image is set only
            // when a resource exists, so a recycled view keeps its old image, hidden.
            iconCall.isInvisible = iconRes == null

            if (iconRes != null) {
                iconCall.setImageResource(iconRes)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_contact
    }

    override fun initializeViewBinding(view: View): ItemContactBinding {
        return ItemContactBinding.bind(view)
    }
}
