/*
 * FastAdapter version of LineAdVacancyItem that wraps one LiteAd and shows it in a vacancy view.
 * Here the time zone and the callback are copied into the LiteAdViewHolder when the holder is
 * created. bindView passes only the ad, and unbindView calls the vacancy view's unbindView.
 */
package tj.somon.somontj.ui.listing.viewmodel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.AdItemVacancyBinding
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.AdViewModel
import tj.somon.somontj.ui.listing.ListingUICallback

class LineAdVacancyViewModel(private val liteAd: LiteAd) : AbstractItem<LineAdVacancyViewModel, LineAdVacancyViewModel.LiteAdViewHolder>(), AdViewModel {

    private var timeZone: String? = null
    private var listingUICallback: ListingUICallback? = null


    override fun getIdentifier(): Long = liteAd.internalKey.hashCode().toLong()

    override fun getType(): Int = R.id.viewHolderLineAdVacancy

    /**
     * These values are fixed at creation, so a holder reused for another item keeps the time zone
     * and callback of the item that created it.
     */
    override fun getViewHolder(v: View): LiteAdViewHolder =
            LiteAdViewHolder(v, timeZone, listingUICallback)

    override fun bindView(holder: LiteAdViewHolder, payloads: MutableList<Any>) {
        holder.bind(liteAd)
    }

    override fun unbindView(holder: LiteAdViewHolder) {
        holder.unbindView()
    }


    override fun getLiteAd(): LiteAd = liteAd

    override fun getLayoutRes(): Int = R.layout.ad_item_vacancy

    class LiteAdViewHolder(private val view: View, private val timeZone: String?, private val uiCallback: ListingUICallback?) : RecyclerView.ViewHolder(view) {

        private val binding: AdItemVacancyBinding = AdItemVacancyBinding.bind(view)

        fun bind(liteAd: LiteAd) {
            with(binding.vacancyView) {
                listingUICallback = uiCallback
                bind(liteAd, timeZone)
            }
        }

        fun unbindView() {
            binding.vacancyView.unbindView()
        }

    }

}
