package tj.somon.somontj.ui.payment

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import tj.somon.somontj.R
import tj.somon.somontj.ui.payment.main.RemotePaymentType

/**
 * One way to pay (Google Play, QPay, card, terminal, phone balance) in the list of payment types;
 * the selected row is the type the payment goes through.
 */
class PaymentTypeItem : AbstractItem<PaymentTypeItem, PaymentTypeItem.ViewHolder>() {

    /**
     * The payment type of this row. The JVM getter is renamed because AbstractItem's getType()
     * is the row's view type.
     */
    @get:JvmName("getPaymentType")
    var type: RemotePaymentType = RemotePaymentType.NONE
        private set

    fun withPaymentType(type: RemotePaymentType): PaymentTypeItem {
        this.type = type
        return this
    }

    override fun getType(): Int = R.id.payment_type_item_id

    override fun getLayoutRes(): Int = R.layout.item_payment_choice

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        holder.rbChoice.setText(type.resource)
        holder.rbChoice.isChecked = isSelected
        holder.rbChoice.isEnabled = isEnabled
        holder.tvChoiceDesc.isVisible = false
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.rbChoice.text = null
        holder.rbChoice.isChecked = false
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rbChoice: RadioButton = view.findViewById(R.id.rbChoice)
        val tvChoiceDesc: TextView = view.findViewById(R.id.tvChoiceDesc)
    }
}
