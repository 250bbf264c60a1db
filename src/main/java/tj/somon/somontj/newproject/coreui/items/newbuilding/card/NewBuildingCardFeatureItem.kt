/*
 * Binds one title/value feature row of the card.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingFeatureBinding

class NewBuildingCardFeatureItem(
    private val title: String,
    private val value: String
) : BindableItem<ItemNewBuildingFeatureBinding>() {
    override fun bind(binding: ItemNewBuildingFeatureBinding, position: Int) {
        with(binding) {
            textTitle.text = title
            textValue.text = value
        }
    }

    override fun initializeViewBinding(view: View) = ItemNewBuildingFeatureBinding.bind(view)

    /**
     * Identity covers both fields, so a changed value makes the diff drop the old row and insert a
     * new one rather than rebind it. Two rows that match here already have equal content, so
     * hasSameContentAs can only return true.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is NewBuildingCardFeatureItem &&
                other.title == title && other.value == value

    override fun hasSameContentAs(other: Item<*>): Boolean =
        (other as NewBuildingCardFeatureItem).title == title && other.value == value

    override fun getLayout(): Int = R.layout.item_new_building_feature
}
