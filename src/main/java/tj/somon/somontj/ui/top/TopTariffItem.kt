package tj.somon.somontj.ui.top

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import tj.somon.somontj.R
import tj.somon.somontj.databinding.TopTariffItemBinding
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.util.CustomFormats

/**
 * One tariff of a paid service (top, paid placement): its name and price, or the "free" mark when
 * it costs nothing. The radio button shows and changes the selection (RadioButtonClickEvent).
 */
class TopTariffItem(val tariff: TariffEntity) : AbstractItem<TopTariffItem, TopTariffItem.ViewHolder>() {

    override fun getType(): Int = R.id.top_tariff_item_id

    override fun getLayoutRes(): Int = R.layout.top_tariff_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        val context = holder.itemView.context
        val free = tariff.priceBigDecimal.signum() == 0
        holder.binding.tvTariff.text = tariff.name ?: tariff.daysStr
        holder.binding.cbTariff.isChecked = isSelected
        holder.binding.pnlFree.isVisible = free
        holder.binding.tvPrice.isVisible = !free
        holder.binding.tvPrice.text = tariff.priceStr
            ?: CustomFormats.formatPriceWithConversion(context, tariff.priceBigDecimal.toDouble())
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.binding.tvTariff.text = null
        holder.binding.tvPrice.text = null
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: TopTariffItemBinding = TopTariffItemBinding.bind(view)
    }

    /**
     * A tap on a row's radio button makes that row the only selected one; the adapter's selection
     * listener then learns of it.
     */
    class RadioButtonClickEvent : ClickEventHook<TopTariffItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
            (viewHolder as? ViewHolder)?.binding?.cbTariff

        override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<TopTariffItem>, item: TopTariffItem) {
            if (!item.isSelected) {
                fastAdapter.deselect()
                fastAdapter.select(position)
            }
            fastAdapter.notifyAdapterDataSetChanged()
        }
    }
}
