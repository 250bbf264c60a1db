/*
 * Renders one step of a building's construction progress. The step's status selects the fill, the
 * check-icon tint and the stroke color and width of the icon's background. The step's date and
 * description are then shown as text.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingConstructionBinding
import tj.somon.somontj.extension.color
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingProgress
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingProgressStatus

class NewBuildingConstructionItem(
    private val construction: NewBuildingProgress
) : BindableItem<ItemNewBuildingConstructionBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_new_building_construction
    }

    override fun initializeViewBinding(view: View): ItemNewBuildingConstructionBinding {
        return ItemNewBuildingConstructionBinding.bind(view)
    }

    override fun bind(binding: ItemNewBuildingConstructionBinding, position: Int) {
        // Each branch sets all four properties so that a recycled view carries nothing over from
        // an earlier status. DONE is solid green with a white check. WAIT is a background-colored
        // fill with a divider-colored stroke of component_spacing_x3 and a primary-text check.
        // DEVELOPMENT is solid gray with a gray check.
        when (construction.status) {
            NewBuildingProgressStatus.DONE -> {
                binding.iconBackground.setBackgroundResource(R.color.progressGreen)
                binding.iconCheck.setColorFilter(binding.root.context.color(R.color.white))
                // Here the stroke matches the fill color, so only the filled circle shows.
                // DEVELOPMENT does the same in gray.
                binding.iconBackground.setStrokeColorResource(R.color.progressGreen)
                binding.iconBackground.setStrokeWidthResource(R.dimen.component_spacing)
            }
            NewBuildingProgressStatus.WAIT -> {
                binding.iconBackground.setBackgroundResource(R.color.backgroundColor)
                binding.iconCheck.setColorFilter(binding.root.context.color(R.color.textColorPrimary))
                binding.iconBackground.setStrokeColorResource(R.color.divider)
                // This step uses a thicker stroke (component_spacing_x3) than the other two
                // statuses, so its outline stands out against a fill in the page's background
                // color.
                binding.iconBackground.setStrokeWidthResource(R.dimen.component_spacing_x3)
            }
            NewBuildingProgressStatus.DEVELOPMENT -> {
                binding.iconBackground.setBackgroundResource(R.color.progressGray)
                binding.iconCheck.setColorFilter(binding.root.context.color(R.color.grayText))
                binding.iconBackground.setStrokeColorResource(R.color.progressGray)
                binding.iconBackground.setStrokeWidthResource(R.dimen.component_spacing)
            }
        }

        // The date and description are shown as given, whatever the status.
        binding.textDate.text = construction.date
        binding.textDescription.text = construction.description
    }
}
