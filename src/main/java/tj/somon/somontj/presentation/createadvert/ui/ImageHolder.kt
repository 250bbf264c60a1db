/*
 * Binds one AdImage to a photo cell. It loads the image url through the Glide wrapper and sends
 * taps on the cell and on its remove icon to the optional listener.
 */
package tj.somon.somontj.presentation.createadvert.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import tj.somon.somontj.databinding.PhotoItemBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.helper.VigoCategory
import tj.somon.somontj.model.AdImage

class ImageHolder(
    itemView: View,
    private val listening: ImageAdapterListening?
) : RecyclerView.ViewHolder(itemView) {

    private val binding: PhotoItemBinding = PhotoItemBinding.bind(itemView)

    fun bind(adImage: AdImage) {
        val larixon = GlideLarixon.with(itemView.context)
        // Clears any earlier request on this reused view before the new load starts.
        larixon.clear(binding.image)
        larixon.load(adImage.url, VigoCategory.IMAGE)
            .apply(RequestOptions.skipMemoryCacheOf(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
            .into(binding.image)
        // Listeners are set again on every bind so they capture the current image; with a null
        // listener, taps do nothing.
        itemView.setOnClickListener { listening?.onItemClick(adImage) }
        binding.ivRemove.setOnClickListener { listening?.onItemRemove(adImage) }
    }
}
