/*
 * Binds a titled horizontal gallery of new buildings with one NewBuildingGalleryItem per building,
 * and each item passes its own building to the click callback. The inner GroupieAdapter belongs to
 * this block and is reattached and refilled on every bind. The next icon gets a click hook for the
 * optional next action, but each bind hides it.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding

import androidx.core.view.isVisible
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingGalleryBlockItemBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.newproject.domain.newbuilding.NewBuilding
import tj.somon.somontj.ui.categories.SpaceItemDecoration
import android.view.View

class NewBuildingGalleryBlockItem(
    private val glide: GlideLarixon,
    private val title: String,
    private val newBuildings: List<NewBuilding>,
    private val onNewBuildingClickAction: (NewBuilding) -> Unit,
    private val onNextClickAction: (() -> Unit)? = null,
) : BindableItem<ItemNewBuildingGalleryBlockItemBinding>() {

    /**
     * Created once per block item, so rebinding the same block diffs against the buildings it
     * showed before.
     */
    private val adapter = GroupieAdapter()

    override fun bind(viewBinding: ItemNewBuildingGalleryBlockItemBinding, position: Int) {
        viewBinding.textTitle.text = title
        val spaceItemDecoration = SpaceItemDecoration(
            spaceRight = viewBinding.root.resources
                .getDimensionPixelOffset(R.dimen.new_building_gallery_item_h_padding)
        )
        viewBinding.rvItems.adapter = adapter
        // Bind repeats on recycled views, so the spacing is added only while none is present; this
        // keeps the right gaps from stacking.
        if (viewBinding.rvItems.itemDecorationCount == 0) viewBinding.rvItems.addItemDecoration(spaceItemDecoration)
        viewBinding.iconNext.isVisible = false
        // The safe call makes the tap do nothing when no next action was passed.
        viewBinding.iconNext.setSingleOnClickListener { onNextClickAction?.invoke() }
        adapter.update(newBuildings.map {
            NewBuildingGalleryItem(glide, it, onNewBuildingClickAction)
        })
    }

    override fun initializeViewBinding(view: View): ItemNewBuildingGalleryBlockItemBinding {
        return ItemNewBuildingGalleryBlockItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_new_building_gallery_block_item
    }
}
