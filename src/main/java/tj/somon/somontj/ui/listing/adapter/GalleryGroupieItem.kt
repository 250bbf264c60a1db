/*
 * Shows one titled gallery as a row holding a nested list of its ads. initializeViewBinding builds
 * the nested GroupieAdapter and its spacing once per view. bind relies on that adapter being
 * present when it casts it and fills it with one GalleryItem per advert. Tapping an ad passes its
 * LiteAd to itemClickListener. The header text and arrow, shown only when isShowHeader is true,
 * pass the gallery title and URL to galleryListener.
 */
package tj.somon.somontj.ui.listing.adapter

import android.view.View

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem

import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemCustomGalleyBinding
import tj.somon.somontj.model.CustomGallery
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.categories.SpaceItemDecoration

class GalleryGroupieItem(
    val gallery: CustomGallery,
    private val isShowHeader: Boolean,
    private val itemClickListener: (LiteAd) -> Unit,
    private val galleryListener: ((String, String) -> Unit)?
) : BindableItem<ItemCustomGalleyBinding>() {

    override fun bind(viewBinding: ItemCustomGalleyBinding, position: Int) {

        viewBinding.textHeader.visibility = if (isShowHeader) View.VISIBLE else View.GONE
        viewBinding.iconNext.visibility = if (isShowHeader) View.VISIBLE else View.GONE

        (viewBinding.rvList.adapter as GroupieAdapter).update(gallery.adverts.map { GalleryItem(it) })
        viewBinding.textHeader.text = gallery.title
        viewBinding.textHeader.setSingleOnClickListener { galleryListener?.invoke(gallery.title, gallery.galleryUrl) }
        viewBinding.iconNext.setSingleOnClickListener { galleryListener?.invoke(gallery.title, gallery.galleryUrl) }
    }

    /**
     * Built from URL plus title, so the same gallery keeps its id across list updates.
     */
    override fun getId(): Long {
        return (gallery.galleryUrl + gallery.title).hashCode().toLong()
    }

    override fun initializeViewBinding(view: View): ItemCustomGalleyBinding {
        val binding = ItemCustomGalleyBinding.bind(view)
        binding.rvList.addItemDecoration(
            SpaceItemDecoration(
                0,
                0,
                binding.root.context.resources
                    .getDimensionPixelOffset(R.dimen.margin4dp),
                0
            )
        )
        binding.rvList.adapter = GroupieAdapter().apply {
            // The cast holds because bind only ever fills this adapter with GalleryItem instances.
            setOnItemClickListener { item, view ->
                itemClickListener((item as GalleryItem).liteAd)
            }
        }

        return binding
    }

    override fun getLayout() = R.layout.item_custom_galley
}
