/*
 * Shows Payment rows in a RecyclerView and diffs list updates by pk and by the fields that a row
 * displays. Each bind fills the row's text views. It hides the ad number and cancel button when
 * there is no advert, and shows cancel only when the status is "wait". Click handlers look up the
 * item by the holder's current position at click time. They pass that item to the optional open or
 * cancel listener that the caller assigns.
 */
package tj.somon.somontj.ui.payment.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.ParseException
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemPaymentBinding
import tj.somon.somontj.model.AppCustomization
import tj.somon.somontj.model.Payment
import tj.somon.somontj.model.helpers.FormatHelper
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.utils.equalsValuesBy

class PaymentAdapter :
    ListAdapter<Payment, PaymentAdapter.PaymentHolder>(PaymentDiffCallback()) {

    /**
     * Receives the payment whose ad number was tapped; while null, those taps do nothing.
     */
    var openPaymentListener: ((Payment) -> Unit)? = null
    var cancelPaymentListener: ((Payment) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_payment, parent, false)
        return PaymentHolder(itemView)
    }

    override fun onBindViewHolder(holder: PaymentHolder, position: Int) {
        val payment = getItem(position)

        Timber.v("bindView: %d:%s:%s:%s", payment.pk, payment.advertId, payment.status, payment.statusString)

        val context = holder.itemView.context

        // Every branch sets visibility explicitly because recycled holders keep the previous row's
        // state.
        if (payment.advertId != null) {
            holder.binding.tvAdId.text = buildString { append("№").append(payment.advertId) }
            holder.binding.tvAdId.visibility = View.VISIBLE
            // Cancel is offered only when the payment has an advert and its status equals "wait"
            // exactly.
            if (payment.status == "wait"){
                holder.binding.btnCancel.visibility = View.VISIBLE
            } else {
                holder.binding.btnCancel.visibility = View.GONE
            }
        } else {
            holder.binding.tvAdId.visibility = View.GONE
            holder.binding.btnCancel.visibility = View.GONE
        }
        holder.binding.tvName.text = payment.name

        // Both null and "" count as empty here, so either hides the pay-system line.
        if (!TextUtils.isEmpty(payment.paySystemName)) {
            holder.binding.tvPaySystem.visibility = View.VISIBLE
            holder.binding.tvPaySystem.text = payment.paySystemName
        } else {
            holder.binding.tvPaySystem.visibility = View.GONE
        }

        // An unparseable date is logged and shown as blank instead of failing the bind; only
        // ParseException is caught.
        try {
            val time = AppCustomization.apiConverter.parseDateAsEpoch(payment.date)
            holder.binding.tvDate.text = FormatHelper.formatDate(context, time)
        } catch (e: ParseException) {
            Timber.e(e, "PaymentItem bindView failed parsing %s", payment.date)
            holder.binding.tvDate.text = ""
        }

        holder.binding.tvStatus.text = payment.statusString
        holder.binding.tvSum.text = payment.total
        // The position is read when the click happens rather than captured at bind time, so a
        // moved row reports its current item; NO_POSITION, as during removal, is ignored.
        holder.binding.tvAdId.setSingleOnClickListener {
            val pos = holder.absoluteAdapterPosition
            if (pos != RecyclerView.NO_POSITION) openPaymentListener?.invoke(getItem(pos))
        }
        holder.binding.btnCancel.setSingleOnClickListener {
            val pos = holder.absoluteAdapterPosition
            if (pos != RecyclerView.NO_POSITION) cancelPaymentListener?.invoke(getItem(pos))
        }
    }

    class PaymentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemPaymentBinding.bind(view)
    }

    class PaymentDiffCallback : DiffUtil.ItemCallback<Payment>() {

        /**
         * pk alone decides identity, so two payments with the same pk are treated as one row that
         * changed.
         */
        override fun areItemsTheSame(oldItem: Payment, newItem: Payment): Boolean {
            return oldItem.pk == newItem.pk
        }

        /**
         * Compares each displayed field except pk, so a change in any of them rebinds the row.
         */
        override fun areContentsTheSame(oldItem: Payment, newItem: Payment): Boolean {
            return equalsValuesBy(
                oldItem,
                newItem,
                Payment::advertId,
                Payment::status,
                Payment::name,
                Payment::paySystemName,
                Payment::date,
                Payment::statusString,
                Payment::total,
            )
        }
    }
}
