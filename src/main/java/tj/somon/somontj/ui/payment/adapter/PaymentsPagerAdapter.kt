/*
 * Supplies a pager whose pages are each a pull-to-refresh list of payments, one PaymentsPage per
 * page. On bind, a page's data goes to that holder's inner adapter, which diffs it against what it
 * showed before. The three listeners are read only when a holder is created, so they must be set
 * before the pager builds its pages. Pages count as the same page when their tags match.
 */
package tj.somon.somontj.ui.payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import tj.somon.somontj.R
import tj.somon.somontj.model.Payment
import tj.somon.somontj.utils.equalsValuesBy

class PaymentsPagerAdapter :
    ListAdapter<PaymentsPage, PagerViewHolder>(PageDiffCallback()) {

    var cancelPaymentListener: ((Payment) -> Unit)? = null
    var openPaymentListener: ((Payment) -> Unit)? = null
    var reloadListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payments_pager, parent, false)
        val holder = PagerViewHolder(view)
        // Pulling to refresh only calls reloadListener. The spinner is then switched off at once,
        // whether or not the reload has finished.
        holder.binding.refreshItems.setOnRefreshListener {
            reloadListener?.invoke()
            holder.binding.refreshItems.isRefreshing = false
        }
        holder.binding.rvItems.adapter = holder.adapter
        // The list fills its page: rows its background diff brings are laid out by the list itself,
        // not by a layout request, which the pager drops while it moves pages (the page stayed blank).
        holder.binding.rvItems.setHasFixedSize(true)
        // These are copied into each new holder. If a listener is changed later, pages that
        // already exist keep the old one.
        holder.adapter.cancelPaymentListener = cancelPaymentListener
        holder.adapter.openPaymentListener = openPaymentListener
        return holder
    }


    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        // The holder is reused, so submitList diffs against the rows it showed for its last page.
        holder.adapter.submitList(getItem(position).data)
    }

    class PageDiffCallback : DiffUtil.ItemCallback<PaymentsPage>() {
        override fun areItemsTheSame(oldItem: PaymentsPage, newItem: PaymentsPage): Boolean {
            return oldItem.tag == newItem.tag
        }

        override fun areContentsTheSame(oldItem: PaymentsPage, newItem: PaymentsPage): Boolean {
            // Tag and data are both compared, so a page with the same tag but new data is rebound.
            return equalsValuesBy(oldItem, newItem, { it.tag }, { it.data })
        }
    }
}
