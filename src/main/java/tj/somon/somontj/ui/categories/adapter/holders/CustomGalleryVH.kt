/*
 * Holder for a main-screen row that contains its own nested list of gallery adverts. The nested
 * RecyclerView gets its spacing and its adapter once, when the holder is created. Each call to
 * bind then only gives the gallery's adverts to that same adapter, so a recycled row reuses both.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.R
import tj.somon.somontj.databinding.MainScreenRecommendationsItemBinding
import tj.somon.somontj.model.CustomGallery
import tj.somon.somontj.ui.categories.SpaceItemDecoration
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.adapter.CustomGalleryAdapter

class CustomGalleryVH(contentView: View, private val callback: ListingUICallback) :
    RecyclerView.ViewHolder(contentView) {

    private val binding: MainScreenRecommendationsItemBinding = MainScreenRecommendationsItemBinding.bind(contentView)
    /**
     * Built on first use inside init, with the same callback for every advert in the nested list.
     */
    private val adapter: CustomGalleryAdapter by lazy { CustomGalleryAdapter(callback) }
    private var customGallery: CustomGallery? = null

    init {
        val rvSpace = itemView.context.resources.getDimensionPixelOffset(R.dimen.rv_space)
        // This runs in init and not in bind, so the decoration is added only once. If it were
        // added on every bind, a recycled row would get wider spacing each time.
        binding.rvRecommendations.addItemDecoration(
                SpaceItemDecoration(0, 0, rvSpace, 0)
        )
        binding.rvRecommendations.adapter = adapter
    }

    fun bind(customGallery: CustomGallery) {
        this.customGallery = customGallery
        adapter.submitList(customGallery.adverts)
    }
}
