/*
 * Shows a static map snapshot for the given coordinates. Bind builds a Google Static Maps request
 * URL and loads it through GlideLarixon with a center crop and the ic_castle placeholder.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardMapBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.newproject.domain.common.Coordinates

class NewBuildingCardMapItem(private val glide: GlideLarixon, private val coordinates: Coordinates) :
    BindableItem<ItemNewBuildingCardMapBinding>() {

    override fun bind(binding: ItemNewBuildingCardMapBinding, position: Int) {
        // The URL centers on latitude,longitude at zoom 18 with a 600x400 image size. The API key
        // is read from a string resource on every bind.
        val url =
            "https://maps.googleapis.com/maps/api/staticmap?center=${coordinates.latitude},${coordinates.longitude}&zoom=18&size=600x400&key=" +
                    binding.root.resources.getString(R.string.new_building_card_maps_key)

        glide
            .load(url)
            .optionalCenterCrop()
            .placeholder(R.drawable.ic_castle)
            .into(binding.iconMap)
    }

    override fun getLayout() = R.layout.item_new_building_card_map

    override fun initializeViewBinding(view: View): ItemNewBuildingCardMapBinding {
        return ItemNewBuildingCardMapBinding.bind(view)
    }
}
