/*
 * Builds a FastAdapter row with a header text, a next icon and a nested RecyclerView. Each
 * instance owns one CustomGalleryAdapter built from the listing callback, and bindView attaches it
 * to whichever holder shows the row. Taps on the header and on the icon both report the current
 * title and galleryUrl to galleryListener.
 */
package tj.somon.somontj.ui.listing.viewmodel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemCustomGalleyBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.categories.SpaceItemDecoration
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.adapter.CustomGalleryAdapter

class GalleryViewModel(
    private val listingCallback: ListingUICallback? = null,
    val galleryListener: ((title: String, url: String) -> Unit)? = null
) : AbstractItem<GalleryViewModel, GalleryViewModel.ViewHolder>() {

    var galleryUrl: String = ""
        private set
    var title: String = ""
        private set
    /**
     * There is one adapter per item, not per holder, so any holder bound to this item shows the
     * same adapter and its contents.
     */
    private val adapter = CustomGalleryAdapter(listingCallback)

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        var binding: ItemCustomGalleyBinding = ItemCustomGalleyBinding.bind(view)
            private set

        // The spacing is added once, when the holder is created, rather than in bindView.
        // addItemDecoration stacks decorations, so adding it on every rebind of a recycled holder
        // would widen the gaps each time.
        init {
            val space = itemView.context.resources.getDimensionPixelOffset(R.dimen.margin_normal)
            binding.rvList.addItemDecoration(
                SpaceItemDecoration(
                    right = space
                )
            )
        }
    }

    override fun getType(): Int = R.id.layoutType

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        holder.binding.run {
            textHeader.text = title
            rvList.adapter = adapter
            // Both views fire the same listener with the same values; if galleryListener is null,
            // the taps do nothing.
            textHeader.setSingleOnClickListener { galleryListener?.invoke(title, galleryUrl) }
            iconNext.setSingleOnClickListener { galleryListener?.invoke(title, galleryUrl) }
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_custom_galley

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)
}
