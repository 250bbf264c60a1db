/*
 * Sizes an empty row to a dimension resource, which is read in pixels on each bind and written
 * into the row's existing layout params.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.view.View
import androidx.annotation.DimenRes
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemSpaceVerticallyBinding

/**
 * Empty row of the given height (a dimension resource) between the rows of a sheet.
 */
data class SpaceVerticallyItem(
    @DimenRes private val height: Int
) : BindableItem<ItemSpaceVerticallyBinding>() {

    override fun getLayout(): Int = R.layout.item_space_vertically

    override fun bind(viewBinding: ItemSpaceVerticallyBinding, position: Int) {
        val root = viewBinding.root
        // The params already on the root are reused and only their height is replaced.
        root.layoutParams = root.layoutParams.apply {
            height = root.resources.getDimensionPixelSize(this@SpaceVerticallyItem.height)
        }
    }

    override fun initializeViewBinding(view: View): ItemSpaceVerticallyBinding =
        ItemSpaceVerticallyBinding.bind(view)

    /**
     * Two spaces of the same dimension resource are the same row, so the diff leaves them as they
     * are.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is SpaceVerticallyItem && other.height == height

    override fun hasSameContentAs(other: Item<*>): Boolean = isSameAs(other)
}
