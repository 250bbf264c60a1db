/*
 * Shows one tariff: its name, its base price struck through, and a discount line that is shown
 * only when the tariff has a non-empty discount. bind stores the tariff so callers can read it
 * back later.
 */
package tj.somon.somontj.view.util

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import tj.somon.somontj.R
import tj.somon.somontj.databinding.PublishPriceItemBinding
import tj.somon.somontj.domain.entity.TariffEntity

class TariffPriceView constructor(
    context: Context,
    attributeSet: AttributeSet?
) :
    FrameLayout(context, attributeSet) {

    private lateinit var binding: PublishPriceItemBinding

    var tariff: TariffEntity? = null

    init {
        init()
    }

    private fun init() {
        binding = PublishPriceItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(tariff: TariffEntity) {
        this.tariff = tariff
        binding.tvTitle.text = tariff.name
        binding.tvFullPrice.text = tariff.basePrice
        // OR adds the strike-through flag and keeps the other paint flags.
        binding.tvFullPrice.paintFlags =
            binding.tvFullPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // A null discount and an empty one are handled the same and hide the whole price group.
        if ((tariff.discount ?: "").isNotEmpty()) {
            binding.priceGroup.visibility = View.VISIBLE
            binding.tvDiscount.text = context.getString(R.string.tariff_sale, tariff.discount)
        } else {
            binding.priceGroup.visibility = View.GONE
        }
    }

}
