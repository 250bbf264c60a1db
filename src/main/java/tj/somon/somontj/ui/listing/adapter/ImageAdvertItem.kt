package tj.somon.somontj.ui.listing.adapter

import android.view.View
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemImageBinding
import tj.somon.somontj.helper.GlideLarixon

/**
 * One page of an advert's photo pager. An empty URL shows the listing placeholder.
 */
class ImageAdvertItem(private val url: String) : BindableItem<ItemImageBinding>() {

    override fun bind(viewBinding: ItemImageBinding, position: Int) {
        val glide = GlideLarixon.with(viewBinding.image)
        // A recycled page may still be loading another advert's photo.
        glide.clear(viewBinding.image)
        if (url.isEmpty()) {
            viewBinding.image.setImageResource(R.drawable.listing_placeholder)
        } else {
            glide.load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.listing_placeholder)
                .error(R.drawable.listing_placeholder)
                .centerCrop()
                .into(viewBinding.image)
        }
    }

    override fun getLayout(): Int = R.layout.item_image

    override fun initializeViewBinding(view: View): ItemImageBinding = ItemImageBinding.bind(view)

    /** Pages are stable by URL, so rebinding the same photos keeps the pager still. */
    override fun getId(): Long = url.hashCode().toLong()

    override fun isSameAs(other: Item<*>): Boolean = other is ImageAdvertItem && other.url == url

    override fun hasSameContentAs(other: Item<*>): Boolean = other is ImageAdvertItem && other.url == url
}
