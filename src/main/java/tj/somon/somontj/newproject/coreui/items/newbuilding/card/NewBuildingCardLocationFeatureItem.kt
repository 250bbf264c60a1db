/*
 * Shows one location feature row with a name, an optional description and an icon loaded from its
 * URL. It overrides Groupie's diff hooks so that a parent adapter's update can match rows across
 * lists. Identity comes from the feature id, and content comes from name, description and icon
 * URL.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardLocationFeatureBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingLocationFeature

class NewBuildingCardLocationFeatureItem(
    private val glide: GlideLarixon,
    private val feature: NewBuildingLocationFeature
) :
    BindableItem<ItemNewBuildingCardLocationFeatureBinding>() {

    override fun bind(binding: ItemNewBuildingCardLocationFeatureBinding, position: Int) {
        with(binding) {
            textTitle.text = feature.name
            with(textDescription) {
                text = feature.description
                // An empty description collapses its view instead of leaving a blank line under
                // the title.
                isVisible = feature.description.isNotEmpty()
            }
            glide.load(feature.iconUrl).into(iconPreview)
        }
    }

    override fun getLayout() = R.layout.item_new_building_card_location_feature

    override fun initializeViewBinding(view: View): ItemNewBuildingCardLocationFeatureBinding {
        return ItemNewBuildingCardLocationFeatureBinding.bind(view)
    }

    /**
     * Rows of any other item type never match, so only features with equal ids count as the same
     * row.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is NewBuildingCardLocationFeatureItem) {
            return false
        }

        return feature.id == other.feature.id
    }

    /**
     * DiffUtil asks this only for pairs that isSameAs matched. A change in any of these three
     * fields makes the row rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        val otherNonNull = other as NewBuildingCardLocationFeatureItem

        return feature.name == otherNonNull.feature.name
                && feature.description == otherNonNull.feature.description
                && feature.iconUrl == otherNonNull.feature.iconUrl
    }
}
