/*
 * Shows a list of image URL strings, loading each through GlideLarixon with centre crop, rounded
 * corners and a cross-fade. The gray rectangle is used on error or fallback, and a placeholder
 * shape shows while loading. The loader is created in onAttachedToRecyclerView, so the adapter
 * must be attached before any item binds. Taps pass the tapped item's string to
 * imageClickListener. Diffing treats equal strings as the same item with the same content.
 */
package tj.somon.somontj.ui.listing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemImageBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class ImageAdapter : ListAdapter<String, RecyclerView.ViewHolder>(ImageDiffUtilsCallback()) {

    /**
     * While null, taps on images do nothing.
     */
    var imageClickListener: ((String) -> Unit)? = null
    /**
     * Set only on attachment, so binding earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var glideLarixon: GlideLarixon

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        glideLarixon = GlideLarixon.with(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_image, parent, false
            )
        )
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ImageViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ImageViewHolder) {
            val binding = holder.binding

            val item = getItem(position)
            // The corner radius is read from dimens on each bind and drives the RoundedCorners
            // transform.
            val cornerRadius = binding.image.resources.getDimensionPixelSize(R.dimen.corner_radius)
            glideLarixon.load(item)
                .transform(CenterCrop(), RoundedCorners(cornerRadius))
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.rectangle_gray)
                .fallback(R.drawable.rectangle_gray)
                .placeholder(R.drawable.shape_placeholder)
                .into(binding.image)
            // The listener captures this position's URL, so a rebind with a different URL replaces
            // it.
            binding.image.setSingleOnClickListener{
                imageClickListener?.invoke(item)
            }
        }
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemImageBinding.bind(itemView)
    }

    /**
     * Duplicate URLs in the list produce the same id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).hashCode().toLong()
    }

    /**
     * An item's identity is its string, so a changed URL is diffed as a removal plus an insertion
     * rather than a content change.
     */
    class ImageDiffUtilsCallback : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

}
