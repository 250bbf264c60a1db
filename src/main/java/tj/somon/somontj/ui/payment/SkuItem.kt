package tj.somon.somontj.ui.payment

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.mikepenz.fastadapter.items.AbstractItem
import java.math.BigDecimal
import java.math.RoundingMode
import tj.somon.somontj.R
import tj.somon.somontj.model.data.server.response.CurrencyParams

/**
 * A top-up amount to choose. For Google Play it is a store product (shown with the store's price
 * and, with the store currency's rate, the sum the wallet receives); for QPay, Viva and JCC it is
 * a sum with its label (amountText) and the value sent to the server (amountValue).
 */
class SkuItem : AbstractItem<SkuItem, SkuItem.ViewHolder>() {

    var skuDetail: ProductDetails? = null
        private set
    var currencyParam: CurrencyParams? = null
        private set
    var amountText: String = ""
        private set
    var amountValue: String = ""
        private set

    fun withSkuDetail(skuDetail: ProductDetails): SkuItem {
        this.skuDetail = skuDetail
        return this
    }

    fun withCurrencyParam(currencyParam: CurrencyParams?): SkuItem {
        this.currencyParam = currencyParam
        return this
    }

    fun withAmountText(amountText: String): SkuItem {
        this.amountText = amountText
        return this
    }

    fun withAmountValue(amountValue: String): SkuItem {
        this.amountValue = amountValue
        return this
    }

    override fun getType(): Int = R.id.payment_sku_item_id

    override fun getLayoutRes(): Int = R.layout.item_payment_choice

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        val offer = skuDetail?.oneTimePurchaseOfferDetails
        holder.rbChoice.text = offer?.formattedPrice ?: amountText
        holder.rbChoice.isChecked = isSelected
        holder.rbChoice.isEnabled = isEnabled
        val credited = creditedLabel()
        holder.tvChoiceDesc.isVisible = credited != null
        holder.tvChoiceDesc.text = credited
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.rbChoice.text = null
        holder.tvChoiceDesc.text = null
    }

    /**
     * The store price times the store currency's exchange rate, e.g. "= 108 TJS"; null when the
     * product or the rate is missing.
     */
    private fun creditedLabel(): String? {
        val micros = skuDetail?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: return null
        val rate = currencyParam?.exchange?.toBigDecimalOrNull() ?: return null
        val amount = BigDecimal.valueOf(micros)
            .divide(BigDecimal.valueOf(1_000_000))
            .multiply(rate)
            .setScale(2, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
        return "= " + listOfNotNull(amount, currencyParam?.shortName).joinToString(" ")
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rbChoice: RadioButton = view.findViewById(R.id.rbChoice)
        val tvChoiceDesc: TextView = view.findViewById(R.id.tvChoiceDesc)
    }
}
