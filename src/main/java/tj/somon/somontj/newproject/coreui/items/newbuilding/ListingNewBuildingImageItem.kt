/*
 * Shows one photo of a new building as a page in the card's image carousel, loading imageUrl with
 * Glide, center-cropped where possible, with a placeholder drawable until the image arrives.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingImageBinding
import tj.somon.somontj.helper.GlideLarixon

class ListingNewBuildingImageItem(
    private val glide: GlideLarixon,
    private val imageUrl: String
) : BindableItem<ItemNewBuildingImageBinding>() {
    override fun getLayout(): Int = R.layout.item_new_building_image

    override fun initializeViewBinding(view: View): ItemNewBuildingImageBinding =
        ItemNewBuildingImageBinding.bind(view)

    override fun bind(viewBinding: ItemNewBuildingImageBinding, position: Int) {
        glide
            .load(imageUrl)
            .optionalCenterCrop()
            .placeholder(R.drawable.ic_placeholder_photo)
            .into(viewBinding.iconPreview)
    }
}
