/*
 * Groupie shimmer placeholder row with a fixed id. isSameAs and hasSameContentAs both return true
 * whatever the other item is, so the diff treats the loading row as one unchanged row and does not
 * rebind it.
 */
package tj.somon.somontj.ui.listing.viewmodel

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutPremiumAdItemShimmerBinding

class LoadingViewItem : BindableItem<LayoutPremiumAdItemShimmerBinding>() {

    override fun getId() = -111587180L

    override fun getLayout() = R.layout.layout_premium_ad_item_shimmer

    override fun initializeViewBinding(view: View): LayoutPremiumAdItemShimmerBinding =
            LayoutPremiumAdItemShimmerBinding.bind(view)

    override fun bind(viewBinding: LayoutPremiumAdItemShimmerBinding, position: Int) = Unit

    override fun hasSameContentAs(other: Item<*>) = true

    override fun isSameAs(other: Item<*>) = true
}
