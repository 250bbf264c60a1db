/*
 * Renders a titled block holding a nested horizontal list of gallery images, with one
 * NewBuildingCardGalleryItem per URL. Each bind sets the title, attaches this item's own adapter
 * to the inner RecyclerView, adds right-side spacing once, and then replaces the adapter's
 * contents with fresh image items.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardGalleryBlockBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.ui.categories.SpaceItemDecoration

class NewBuildingCardGalleryBlockItem(
    private val glide: GlideLarixon,
    private val title: String,
    private val images: List<String>
) :
    BindableItem<ItemNewBuildingCardGalleryBlockBinding>() {

    override fun bind(binding: ItemNewBuildingCardGalleryBlockBinding, position: Int) {
        binding.textTitle.text = title

        val spacing = binding.root.resources.getDimensionPixelOffset(R.dimen.spacing_sm)
        val spaceItemDecoration = SpaceItemDecoration(right = spacing)
        with(binding.rvItems) {
            adapter = this@NewBuildingCardGalleryBlockItem.adapter
            // A recycled view may already carry a decoration, so adding one only when none exists
            // keeps the spacing from stacking on each rebind.
            if (itemDecorationCount == 0) addItemDecoration(spaceItemDecoration)
        }

        adapter.update(images.map { url -> NewBuildingCardGalleryItem(glide, url) })
    }

    override fun getLayout() = R.layout.item_new_building_card_gallery_block

    override fun initializeViewBinding(view: View): ItemNewBuildingCardGalleryBlockBinding {
        return ItemNewBuildingCardGalleryBlockBinding.bind(view)
    }

    private val adapter = GroupieAdapter()
}
