/*
 * A DiffUtil callback that treats any two LiteAd values as the same item with unchanged contents.
 * Diffing therefore never reports a content change for a kept position.
 */
package tj.somon.somontj.ui.listing.adapter

import androidx.recyclerview.widget.DiffUtil

import tj.somon.somontj.model.LiteAd

class CustomGalleryDiffCallback : DiffUtil.ItemCallback<LiteAd>() {

    override fun areItemsTheSame(oldItem: LiteAd, newItem: LiteAd) : Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: LiteAd, newItem: LiteAd) : Boolean {
        return true
    }
}
