/*
 * Tells DiffUtil how to match and compare AdImage rows.
 */
package tj.somon.somontj.presentation.createadvert.ui

import androidx.recyclerview.widget.DiffUtil
import tj.somon.somontj.model.AdImage

class ImageDiffUtilsCallback : DiffUtil.ItemCallback<AdImage>() {
    override fun areItemsTheSame(oldItem: AdImage, newItem: AdImage): Boolean {
        // Identity rests on the timestamp alone, so an image whose url or order changes counts as
        // the same row updated.
        return oldItem.timestamp == newItem.timestamp
    }

    override fun areContentsTheSame(oldItem: AdImage, newItem: AdImage): Boolean {
        return oldItem.url == newItem.url && oldItem.localOrder == newItem.localOrder && oldItem.timestamp == newItem.timestamp
    }
}
