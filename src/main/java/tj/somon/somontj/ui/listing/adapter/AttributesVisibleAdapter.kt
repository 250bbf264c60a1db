/*
 * RecyclerView ListAdapter that binds visible attributes to the same layout as AttributeItem: icon
 * looked up by id, value with unit, and a separator. The Glide helper is created when the adapter
 * attaches to a RecyclerView. Diffing compares all four displayed fields.
 */
package tj.somon.somontj.ui.listing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemFeatureAttributeBinding
import tj.somon.somontj.extension.getFeatureIcons
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.AttributeVisible

class AttributesVisibleAdapter :
    ListAdapter<AttributeVisible, RecyclerView.ViewHolder>(AttributesDiffUtilsCallback()) {

    /**
     * Set in onAttachedToRecyclerView; binding before attachment would throw for an uninitialized
     * property.
     */
    lateinit var glideLarixon: GlideLarixon

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        glideLarixon = GlideLarixon.with(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AttributesVisibleViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_feature_attribute, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val binding = (holder as AttributesVisibleViewHolder).binding
        val attribute = getItem(position)

        val context = binding.root.context
        // Same lookup as AttributeItem: a null id or no match gives an empty URL and no icon.
        val iconUrl = context.getFeatureIcons().find { it.id?.equals(attribute.iconId) == true }?.iconUrl.orEmpty()

        binding.imageAttribute.isVisible = iconUrl.isNotEmpty()
        if (iconUrl.isEmpty()) {
            binding.imageAttribute.isVisible = false
            // Unlike AttributeItem the text is not trimmed, so an empty unit leaves a trailing
            // space, e.g. "3 ".
            binding.textAttributeName.text = "${attribute.value} ${attribute.measureUnit}"
        } else {
            binding.imageAttribute.isVisible = true
            binding.textAttributeName.text = "${attribute.value} ${attribute.measureUnit}"
            // Clearing before the load keeps a recycled holder from showing a previous attribute's
            // icon.
            glideLarixon.clear(binding.imageAttribute)
            glideLarixon.load(iconUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.imageAttribute)
        }

        binding.textSplitter.text = when {
            // The last position gets no separator. With 3 items, positions 0 and 1 show the
            // splitter and position 2 shows "".
            position == itemCount - 1 || binding.textAttributeName.text.isEmpty() -> ""
            else -> attribute.splitter
        }
    }

    class AttributesVisibleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemFeatureAttributeBinding.bind(itemView)
    }

    class AttributesDiffUtilsCallback : DiffUtil.ItemCallback<AttributeVisible>() {

        /**
         * Identity uses every displayed field, so changing any one makes DiffUtil treat it as a
         * removed and an inserted item rather than an update.
         */
        override fun areItemsTheSame(
            oldAttribute: AttributeVisible,
            newAttribute: AttributeVisible
        ): Boolean {
            return oldAttribute.value == newAttribute.value &&
                    oldAttribute.measureUnit == newAttribute.measureUnit &&
                    oldAttribute.iconId == newAttribute.iconId &&
                    oldAttribute.splitter == newAttribute.splitter
        }

        /**
         * Uses the same fields as areItemsTheSame, so when called for two same items it always
         * returns true.
         */
        override fun areContentsTheSame(
            oldAttribute: AttributeVisible,
            newAttribute: AttributeVisible
        ): Boolean {
            return oldAttribute.value == newAttribute.value &&
                    oldAttribute.measureUnit == newAttribute.measureUnit &&
                    oldAttribute.iconId == newAttribute.iconId &&
                    oldAttribute.splitter == newAttribute.splitter
        }
    }
}
