package tj.somon.somontj.ui.detail.adapter

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemAdAttributeBinding

/**
 * One attribute row of the advert page: the attribute's shown name and its value as text.
 */
data class AdAttributeItem(
    val label: String?,
    val value: String
) : BindableItem<ItemAdAttributeBinding>() {

    override fun getLayout(): Int = R.layout.item_ad_attribute

    override fun initializeViewBinding(view: View): ItemAdAttributeBinding = ItemAdAttributeBinding.bind(view)

    override fun bind(viewBinding: ItemAdAttributeBinding, position: Int) {
        // An attribute without a shown name keeps its value row and hides the empty label.
        viewBinding.textLabel.text = label.orEmpty()
        viewBinding.textLabel.isVisible = !label.isNullOrEmpty()
        viewBinding.textValue.text = value
    }
}
