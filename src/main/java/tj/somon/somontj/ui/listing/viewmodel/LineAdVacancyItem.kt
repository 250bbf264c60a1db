/*
 * Groupie row that shows one LiteAd in a vacancy view. Callers chain withListingUICallBack and
 * withTimeZone before the row is bound. bind reads both fields on every call and passes the
 * callback and the time zone to the vacancy view.
 */
package tj.somon.somontj.ui.listing.viewmodel

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.AdItemVacancyBinding
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.listing.ListingUICallback

class LineAdVacancyItem(private val liteAd: LiteAd) : BindableItem<AdItemVacancyBinding>() {

    private var listingUICallback: ListingUICallback? = null
    private var timeZone: String? = null

    override fun getId(): Long = liteAd.internalKey.hashCode().toLong()

    /**
     * Identity is the ad id, while getId uses the hash of internalKey, so the two measures of
     * sameness differ.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is LineAdVacancyItem && other.liteAd.id == liteAd.id

    /**
     * Only the viewed and favourite flags count as content, so other LiteAd changes do not cause a
     * rebind. The unchecked cast relies on DiffUtil calling this only after isSameAs has returned
     * true.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
            (other as LineAdVacancyItem).let { it.liteAd.isViewed == liteAd.isViewed && it.liteAd.isFavorite == liteAd.isFavorite }

    override fun initializeViewBinding(view: View): AdItemVacancyBinding = AdItemVacancyBinding.bind(view)

    override fun bind(binding: AdItemVacancyBinding, position: Int) {
        with(binding.vacancyView) {
            this.listingUICallback = this@LineAdVacancyItem.listingUICallback
            bind(liteAd, timeZone)
        }
    }

    fun withListingUICallBack(listingUICallback: ListingUICallback?): LineAdVacancyItem {
        this.listingUICallback = listingUICallback
        return this
    }

    fun withTimeZone(timeZone: String?): LineAdVacancyItem {
        this.timeZone = timeZone
        return this
    }

    override fun getLayout(): Int = R.layout.ad_item_vacancy
}
