/*
 * Fast-adapter item for one advert image: it inflates view_ad_detail_image, creates an
 * AdDetailImageHolder and hands that holder its URL on each bind.
 */
package tj.somon.somontj.model.advert

import android.view.View

import com.mikepenz.fastadapter.items.AbstractItem

import tj.somon.somontj.R

class AdDetailImageItem(val url: String, private val parentSlug: Slug) : AbstractItem<AdDetailImageItem, AdDetailImageHolder>() {

    override fun getLayoutRes(): Int = R.layout.view_ad_detail_image

    override fun getViewHolder(v: View): AdDetailImageHolder { return AdDetailImageHolder(v, parentSlug) }

    override fun getType(): Int = R.id.ad_detail_image_item_id

    override fun bindView(holder: AdDetailImageHolder, payloads: List<Any>) {
        // Base binding runs first, then the holder loads this item's URL.
        super.bindView(holder, payloads)
        holder.bind(url)
    }
}
