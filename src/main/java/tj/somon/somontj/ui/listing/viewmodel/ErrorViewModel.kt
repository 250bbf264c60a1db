/*
 * Groupie row that shows the error-listing layout unchanged. Binding does nothing, so everything
 * the row shows comes from the inflated layout.
 */
package tj.somon.somontj.ui.listing.viewmodel

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ErrorListingItemBinding

class ErrorViewModel : BindableItem<ErrorListingItemBinding>() {

    override fun initializeViewBinding(view: View): ErrorListingItemBinding =
            ErrorListingItemBinding.bind(view)

    override fun bind(viewBinding: ErrorListingItemBinding, position: Int) = Unit

    override fun getLayout(): Int = R.layout.error_listing_item
}
