/*
 * Binds one new-building card: an image carousel fed from the building's images, the developer
 * logo when one is set, and the title, price, price per square and location texts. Each instance
 * owns its image adapter and snap helper and reuses them on every bind. The outer list tells cards
 * apart by slug and rebinds a card when any shown field changes.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCompanyBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.newproject.coreui.items.CommonImageItem
import tj.somon.somontj.newproject.domain.newbuilding.NewBuilding
import tj.somon.somontj.ui.detail.adapter.CustomLinearSnapHelper

class NewBuildingCardCompanyItem(
    private val glide: GlideLarixon,
    private val newBuilding: NewBuilding,
) : BindableItem<ItemNewBuildingCompanyBinding>() {

    /**
     * Created once per item, so rebinding the same item diffs the new image list against the old
     * one instead of starting over.
     */
    private val imageAdapter = GroupieAdapter()
    private val snapHelper = CustomLinearSnapHelper()

    override fun bind(binding: ItemNewBuildingCompanyBinding, position: Int) = with(binding) {
        rvImages.apply {
            // A snap helper registers itself as the RecyclerView's fling listener and refuses to
            // attach while one is already set, so a recycled view still holding another card's
            // listener is cleared first.
            onFlingListener = null
            // With no item animator, updating the images does not animate.
            itemAnimator = null
            adapter = imageAdapter
        }
        snapHelper.attachToRecyclerView(rvImages)
        // The swipe hint shows only when there is a second image to swipe to: 2 images show it, 1
        // or 0 hide it.
        iconSwipe.isVisible = newBuilding.images.size > 1

        imageAdapter.apply {
            update(newBuilding.images.map { CommonImageItem(glide, it) })
        }
        // An empty logo hides the icon; the else branch also matters on a recycled view that
        // showed another card's logo.
        if (newBuilding.developer.logo.isNotEmpty()) {
            iconLogo.isVisible = true
            glide.load(
                newBuilding.developer.logo,
            ).into(iconLogo)
        } else {
            iconLogo.isVisible = false
        }
        textTitle.text = newBuilding.title
        textPrice.text = newBuilding.price
        textSquareMeters.text = newBuilding.pricePerSquare
        textPlace.text = newBuilding.location
    }

    override fun initializeViewBinding(view: View) = ItemNewBuildingCompanyBinding.bind(view)

    /**
     * Identity is the slug alone, so two cards with equal slugs are treated as one row whose
     * content may have changed.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is NewBuildingCardCompanyItem && other.newBuilding.slug == newBuilding.slug

    /**
     * Only called after isSameAs matched, so the cast holds. A change to images or the developer
     * logo counts as changed and is rebound.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        ((other as NewBuildingCardCompanyItem).newBuilding.logo == newBuilding.logo &&
                other.newBuilding.images == newBuilding.images &&
                other.newBuilding.developer.logo == newBuilding.developer.logo &&
                other.newBuilding.title == newBuilding.title &&
                other.newBuilding.price == newBuilding.price &&
                other.newBuilding.pricePerSquare == newBuilding.pricePerSquare &&
                other.newBuilding.location == newBuilding.location)

    override fun getLayout(): Int = R.layout.item_new_building_company
}
