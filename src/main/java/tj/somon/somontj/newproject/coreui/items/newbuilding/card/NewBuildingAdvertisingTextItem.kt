/*
 * Renders a titled advertising text row that shortens long descriptions and offers a read-more
 * link. Binding sets the title and writes either the full or the cut description. It shows
 * textReadMore only when cutting happened, and passes the untouched title and full description to
 * onReadMoreClickAction.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingAdvertisingTextBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class NewBuildingAdvertisingTextItem(
    private val title: String,
    private val description: String,
    private val onReadMoreClickAction: (String, String) -> Unit,
) : BindableItem<ItemNewBuildingAdvertisingTextBinding>() {

    override fun initializeViewBinding(view: View) =
        ItemNewBuildingAdvertisingTextBinding.bind(view)

    override fun getLayout() = R.layout.item_new_building_advertising_text

    override fun bind(viewBinding: ItemNewBuildingAdvertisingTextBinding, position: Int) {
        viewBinding.textTitle.text = title
        viewBinding.textDescription.text =
            if (description.length > 286) {
                description.take(286).trim().trim('.') + "..."
            } else {
                description
            }
        viewBinding.textReadMore.isVisible = description.length > 286
        viewBinding.textReadMore.setSingleOnClickListener {
            onReadMoreClickAction(title, description)
        }
    }
}
