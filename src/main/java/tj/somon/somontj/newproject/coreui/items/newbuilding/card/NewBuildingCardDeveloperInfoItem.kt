/*
 * Binds one title/value line of developer information; NewBuildingCardDeveloperItem fills its
 * nested list with one of these rows for each entry in developer.info.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardDeveloperInfoBinding

class NewBuildingCardDeveloperInfoItem(
    private val info: String, private val value: String
) : BindableItem<ItemNewBuildingCardDeveloperInfoBinding>() {
    override fun bind(binding: ItemNewBuildingCardDeveloperInfoBinding, position: Int) {
        with(binding) {
            textDeveloperInfo.text = info
            textDeveloperValue.text = value
        }
    }

    override fun initializeViewBinding(view: View) =
        ItemNewBuildingCardDeveloperInfoBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_new_building_card_developer_info
}
