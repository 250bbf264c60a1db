/*
 * Groupie list item that shows one discount string, bound through view binding to the discount
 * layout.
 */
package tj.somon.somontj.presentation.pay

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.DiscountViewBinding

data class DiscountItem(
    private val discount: String
) : BindableItem<DiscountViewBinding>() {

    override fun bind(binding: DiscountViewBinding, position: Int) {
        // The string is shown exactly as given, with no formatting applied.
        binding.textTitle.text = discount
    }

    override fun initializeViewBinding(view: View): DiscountViewBinding {
        return DiscountViewBinding.bind(view)
    }

    override fun getLayout() = R.layout.discount_view
}
