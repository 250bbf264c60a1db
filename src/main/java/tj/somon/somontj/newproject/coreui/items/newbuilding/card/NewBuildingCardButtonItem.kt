/*
 * Renders one action button with a title, an optional icon, and a click callback supplied by the
 * caller.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import androidx.annotation.DrawableRes
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingButtonBinding
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class NewBuildingCardButtonItem(
    private val title: String,
    @DrawableRes private val iconRes: Int?,
    private val onClickAction: () -> Unit,
) : BindableItem<ItemNewBuildingButtonBinding>() {

    override fun initializeViewBinding(view: View) =
        ItemNewBuildingButtonBinding.bind(view)

    override fun getLayout() = R.layout.item_new_building_button

    /**
     * Every bind reassigns the text, icon and listener, so a recycled button view keeps nothing
     * from an earlier item.
     */
    override fun bind(viewBinding: ItemNewBuildingButtonBinding, position: Int) {
        viewBinding.btnAction.apply {
            text = title
            // A null iconRes clears that icon.
            icon = iconRes?.let { viewBinding.root.context.drawable(it) }
            // The callback takes no arguments, so any context it needs must be captured by the
            // caller's lambda.
            setSingleOnClickListener {
                onClickAction()
            }
        }
    }
}
