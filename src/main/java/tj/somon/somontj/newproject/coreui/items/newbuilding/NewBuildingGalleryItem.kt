/*
 * Binds one card of the new-building gallery: the first image as a centre-cropped preview, then
 * the title and description. A tap anywhere on the card passes this building to the click action.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingGalleryItemBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.newproject.domain.newbuilding.NewBuilding

class NewBuildingGalleryItem(
    private val glide: GlideLarixon,
    private val newBuilding: NewBuilding,
    private val onClickAction: (NewBuilding) -> Unit,
) : BindableItem<ItemNewBuildingGalleryItemBinding>() {

    override fun bind(viewBinding: ItemNewBuildingGalleryItemBinding, position: Int) {
        // Registered again on every bind, so a recycled card reports the building it currently
        // shows.
        viewBinding.root.setSingleOnClickListener { onClickAction(newBuilding) }
        // firstOrNull gives null instead of throwing when the building has no images. The
        // placeholder drawable is set for this load.
        glide.load(newBuilding.images.firstOrNull())
            .optionalCenterCrop()
            .placeholder(R.drawable.ic_placeholder_product)
            .into(viewBinding.iconPreview)
        viewBinding.textTitle.text = newBuilding.title
        viewBinding.textDescription.text = newBuilding.description
    }

    override fun initializeViewBinding(view: View): ItemNewBuildingGalleryItemBinding {
        return ItemNewBuildingGalleryItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_new_building_gallery_item
    }
}
