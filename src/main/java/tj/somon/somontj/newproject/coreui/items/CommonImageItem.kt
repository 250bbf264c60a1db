/*
 * Shows one image from a URL that may be null in a Groupie list. The image is loaded through glide
 * with a placeholder and an optional center crop, into the layout's root view. Items match only
 * when their URLs are equal, so a changed URL is handled as a removal plus an insertion, not an
 * update.
 */
package tj.somon.somontj.newproject.coreui.items

import android.view.View

import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemCommonImageBinding
import tj.somon.somontj.helper.GlideLarixon

class CommonImageItem(
    private val glide: GlideLarixon,
    private val url: String?
) : BindableItem<ItemCommonImageBinding>() {

    override fun bind(viewBinding: ItemCommonImageBinding, position: Int) {
        // The binding's root view is itself the image target.
        glide
            .load(url)
            .optionalCenterCrop()
            .placeholder(R.drawable.bg_placeholder)
            .into(viewBinding.root)
    }

    override fun getLayout(): Int {
        return R.layout.item_common_image
    }

    override fun initializeViewBinding(view: View): ItemCommonImageBinding {
        return ItemCommonImageBinding.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is CommonImageItem && other.url == url
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // This repeats the identity test, so any pair that isSameAs accepts also counts as having
        // the same content.
        val item = other as CommonImageItem
        return item.url == url
    }
}
