/*
 * Shows a list of banks, each row with its name and a logo with rounded corners, and hands the
 * tapped bank to itemClickListener. Rows are only ever appended through addItems.
 * blockClickWhileLoading switches row clicks off or back on by rebinding every row.
 */
package tj.somon.somontj.ui.payment.instruction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import tj.somon.somontj.R
import tj.somon.somontj.helper.GlideLarixon

class BanksAdapter(val itemClickListener: ((item: BankLinkModel) -> Unit)) :
    RecyclerView.Adapter<BanksAdapter.BanksHolder>() {

    /**
     * This list only grows: nothing here removes or replaces entries.
     */
    private val items = mutableListOf<BankLinkModel>()
    private var needBlock: Boolean = false

    fun addItems(items : List<BankLinkModel>){
        // This appends and does not replace, so passing the same list twice shows each bank twice.
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BanksHolder {
        val view = LayoutInflater.from(parent.context).inflate( R.layout.item_qpay_bank,parent, false)
       return BanksHolder(view)
    }

    override fun onBindViewHolder(holder: BanksHolder, position: Int) {
        holder.bind(items[position])
    }

    fun blockClickWhileLoading(needBlock : Boolean){
        this.needBlock = needBlock
        // Click listeners are set in bind, so every row must be rebound for the new flag to take
        // effect.
        notifyDataSetChanged()
    }

    /**
     * It is inner so that bind can read the adapter's needBlock.
     */
    inner class BanksHolder(itemView : View) : RecyclerView.ViewHolder(itemView){

        fun bind(item : BankLinkModel) {
            itemView.findViewById<AppCompatTextView>(R.id.tvBankName).text = item.name
            val options = RequestOptions().transform(
                RoundedCorners(
                    itemView.context.resources.getDimensionPixelOffset(
                        R.dimen.corner_radius
                    )
                )
            )

            val glide = GlideLarixon.with(itemView.context)
            // Clearing the view first cancels any logo load still running for the row this view
            // showed before recycling, so an old logo cannot land on the new row.
            glide.clear(itemView.findViewById<AppCompatImageView>(R.id.ivBankLogo))
            glide.load(item.logo).apply(options)
                .into(itemView.findViewById<AppCompatImageView>(R.id.ivBankLogo))

            // The flag is read at bind time. If it is true, the row gets no click listener until
            // the next rebind.
            if (needBlock){
                itemView.setOnClickListener(null)
            } else
            itemView.setOnClickListener {
                itemClickListener(item)
            }
        }

    }
}
