/*
 * Draws one amenity row, showing the feature's description as text and loading its icon from
 * iconUrl through glide. It also gives GroupieAdapter the rules for matching and comparing rows
 * when the list is updated.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardAmenitiesFeatureBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingCardFeature

class NewBuildingCardAmenitiesFeatureItem(
    private val glide: GlideLarixon,
    private val feature: NewBuildingCardFeature,
) : BindableItem<ItemNewBuildingCardAmenitiesFeatureBinding>() {

    override fun initializeViewBinding(view: View) =
        ItemNewBuildingCardAmenitiesFeatureBinding.bind(view)

    override fun getLayout() = R.layout.item_new_building_card_amenities_feature

    override fun bind(viewBinding: ItemNewBuildingCardAmenitiesFeatureBinding, position: Int) {
        viewBinding.textTitle.text = feature.description
        glide.load(feature.iconUrl).into(viewBinding.iconPreview)
    }

    /**
     * Two rows are the same entry when both are this type and share the feature id, so the adapter
     * can move or refresh them instead of recreating them.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is NewBuildingCardAmenitiesFeatureItem && other.feature.id == feature.id
    }

    /**
     * DiffUtil calls this only for pairs that isSameAs accepted. An equal description and iconUrl
     * means the row needs no rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        other as NewBuildingCardAmenitiesFeatureItem
        return other.feature.description == feature.description &&
                other.feature.iconUrl == feature.iconUrl
    }
}
