/*
 * Shows one row label from a string resource and a drawable resource; Groupie matches labels by
 * the text resource alone, so a label whose icon changes is treated as the same item and only
 * rebound.
 */
package tj.somon.somontj.ui.listing.adapter

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemLabelBinding

/**
 * A small label of an advert row (in stock, delivery, virtual tour, ...): its text with the icon
 * before it.
 */
class LabelItem(
    @StringRes private val text: Int,
    @DrawableRes private val icon: Int
) : BindableItem<ItemLabelBinding>() {

    override fun bind(viewBinding: ItemLabelBinding, position: Int) {
        viewBinding.label.setText(text)
        viewBinding.label.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    override fun getLayout(): Int = R.layout.item_label

    override fun initializeViewBinding(view: View): ItemLabelBinding = ItemLabelBinding.bind(view)

    /**
     * The text resource id doubles as the item id, so two labels with the same text share one id.
     */
    override fun getId(): Long = text.toLong()

    override fun isSameAs(other: Item<*>): Boolean = other is LabelItem && other.text == text

    override fun hasSameContentAs(other: Item<*>): Boolean = other is LabelItem && other.text == text && other.icon == icon
}
