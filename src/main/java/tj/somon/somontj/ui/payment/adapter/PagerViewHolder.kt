/*
 * Binds a pager page's item view and keeps one PaymentAdapter per holder, which only this class
 * can replace.
 */
package tj.somon.somontj.ui.payment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.databinding.ItemPaymentsPagerBinding

class PagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding = ItemPaymentsPagerBinding.bind(itemView)

    var adapter = PaymentAdapter()
        private set
}
