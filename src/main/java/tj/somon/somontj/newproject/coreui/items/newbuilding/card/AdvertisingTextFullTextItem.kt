/*
 * Shows an advertising description as one Groupie list row. Binding copies the whole description
 * into textAdvertising, with no cutting or read-more link.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemAdvertisingTextFullTextBinding

class AdvertisingTextFullTextItem(
    private val description: String,
) : BindableItem<ItemAdvertisingTextFullTextBinding>() {

    override fun initializeViewBinding(view: View) = ItemAdvertisingTextFullTextBinding.bind(view)

    override fun getLayout() = R.layout.item_advertising_text_full_text

    override fun bind(viewBinding: ItemAdvertisingTextFullTextBinding, position: Int) {
        viewBinding.textAdvertising.apply {
            // The text is never shortened, unlike the card row, which cuts at 286 characters.
            text = description
        }
    }
}
