/*
 * Shows one gallery image. Bind loads the URL through the given GlideLarixon request builder,
 * applies Glide's optional center crop, and shows ic_castle as a placeholder until the image
 * arrives.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardGalleryBinding
import tj.somon.somontj.helper.GlideLarixon

class NewBuildingCardGalleryItem(private val glide: GlideLarixon, private val url: String) :
    BindableItem<ItemNewBuildingCardGalleryBinding>() {

    override fun bind(binding: ItemNewBuildingCardGalleryBinding, position: Int) {
        glide
            .load(url)
            .optionalCenterCrop()
            .placeholder(R.drawable.ic_castle)
            .into(binding.iconGallery)
    }

    override fun getLayout() = R.layout.item_new_building_card_gallery

    override fun initializeViewBinding(view: View): ItemNewBuildingCardGalleryBinding {
        return ItemNewBuildingCardGalleryBinding.bind(view)
    }
}
