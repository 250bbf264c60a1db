/*
 * Shows one new-building feature as a row in a Groupie list: bind loads the icon from iconUrl with
 * Glide into iconImage, caching both the source and the resized data on disk, and writes value
 * into textValue.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding

import android.view.View
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemListingFeatureBinding
import tj.somon.somontj.helper.GlideLarixon

class ListingNewBuildingFeatureItem(
    private val glide: GlideLarixon,
    private val iconUrl: String?,
    private val value: String
) : BindableItem<ItemListingFeatureBinding>() {
    override fun getLayout(): Int = R.layout.item_listing_feature

    override fun initializeViewBinding(view: View): ItemListingFeatureBinding =
        ItemListingFeatureBinding.bind(view)

    override fun bind(viewBinding: ItemListingFeatureBinding, position: Int) {
        with(viewBinding) {
            glide
                .load(iconUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iconImage)

            textValue.setText(value)
        }
    }

    /**
     * Identity is the icon URL alone, so two features that share an icon but differ in value match
     * here and then differ in hasSameContentAs.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is ListingNewBuildingFeatureItem &&
            other.iconUrl == iconUrl

    override fun hasSameContentAs(other: Item<*>): Boolean =
        (other as ListingNewBuildingFeatureItem).value == value
}
