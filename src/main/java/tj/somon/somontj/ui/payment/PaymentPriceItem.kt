/*
 * Binds one PaymentPrice to a row of the radio-button choice list. The row's checked and enabled
 * state come from the item's selection and enabled flags in the adapter, so the adapter decides
 * which price is chosen.
 */
package tj.somon.somontj.ui.payment

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import tj.somon.somontj.R
import tj.somon.somontj.model.PaymentPrice

/**
 * One of the server's top-up sums (mobile-balance payment): the sum as shown and, when the server
 * gives one, the amount in the other currency.
 */
class PaymentPriceItem(val price: PaymentPrice) :
    AbstractItem<PaymentPriceItem, PaymentPriceItem.ViewHolder>() {

    /**
     * A distinct view type keeps these rows apart from the payment-type rows, which inflate the
     * same item_payment_choice layout.
     */
    override fun getType(): Int = R.id.payment_price_item_id

    override fun getLayoutRes(): Int = R.layout.item_payment_choice

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        // With no label, the sum's own toString is shown as the text.
        holder.rbChoice.text = price.sumLabel ?: price.sum.toString()
        holder.rbChoice.isChecked = isSelected
        holder.rbChoice.isEnabled = isEnabled
        val exchange = price.exchangeLabel
        // A null or empty exchange label hides the second line; its text is still set, to null in
        // that case.
        holder.tvChoiceDesc.isVisible = !exchange.isNullOrEmpty()
        holder.tvChoiceDesc.text = exchange
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        // Cleared so a recycled row does not keep the previous price; the checked and enabled
        // state are set again on every bind.
        holder.rbChoice.text = null
        holder.tvChoiceDesc.text = null
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rbChoice: RadioButton = view.findViewById(R.id.rbChoice)
        val tvChoiceDesc: TextView = view.findViewById(R.id.tvChoiceDesc)
    }
}
