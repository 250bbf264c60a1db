/*
 * Callbacks an image-list adapter raises for taps, removal, drag start and reordering; onItemMoved
 * gets the whole reordered list.
 */
package tj.somon.somontj.presentation.createadvert.ui

import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.model.AdImage

interface ImageAdapterListening {
    fun onItemClick(adImage: AdImage)
    fun onItemRemove(adImage: AdImage)
    fun onItemMoved(imgUrls: List<AdImage>)
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
