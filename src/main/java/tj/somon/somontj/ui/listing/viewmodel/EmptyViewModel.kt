/*
 * Groupie row that shows the empty-listing layout exactly as inflated. bind is left empty because
 * nothing in the row depends on data or position.
 */
package tj.somon.somontj.ui.listing.viewmodel

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.EmptyListingItemBinding

class EmptyViewModel : BindableItem<EmptyListingItemBinding>() {
    override fun bind(viewBinding: EmptyListingItemBinding, position: Int) {

    }

    override fun getLayout(): Int = R.layout.empty_listing_item

    override fun initializeViewBinding(view: View): EmptyListingItemBinding =
            EmptyListingItemBinding.bind(view)
}
