/*
 * Renders a titled block that lists at most four location features through a nested adapter. A
 * see-more label hands the full list back to the caller. Each bind replaces the adapter's rows
 * with the first MAX_FEATURE_ITEMS_COUNT features as NewBuildingCardLocationFeatureItem rows.
 * Their id-based identity lets the adapter's update diff them.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardLocationFeatureBlockBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingLocationFeature

private const val MAX_FEATURE_ITEMS_COUNT = 4

class NewBuildingCardLocationFeatureBlockItem(
    private val glide: GlideLarixon,
    private val title: String,
    private val features: List<NewBuildingLocationFeature>,
    private val onSeeMoreClickAction: (title: String, features: List<NewBuildingLocationFeature>) -> Unit
) :
    BindableItem<ItemNewBuildingCardLocationFeatureBlockBinding>() {

    override fun bind(binding: ItemNewBuildingCardLocationFeatureBlockBinding, position: Int) {
        binding.textTitle.text = title

        binding.rvItems.adapter = adapter

        adapter.update(features.take(MAX_FEATURE_ITEMS_COUNT).map { feature ->
            NewBuildingCardLocationFeatureItem(glide, feature)
        })

        with(binding.textSeeMore) {
            // For example, 6 features leave 2 hidden. With 4 or fewer features the count is zero
            // or negative, but the label is then hidden, so that number never shows.
            val hiddenItemsCount = features.size - MAX_FEATURE_ITEMS_COUNT

            isVisible = features.size > MAX_FEATURE_ITEMS_COUNT
            text = resources.getString(R.string.new_building_card_feature_see_more_label, hiddenItemsCount)

            // The click passes the whole features list, including the shown ones, not only the
            // hidden remainder.
            setSingleOnClickListener {
                onSeeMoreClickAction.invoke(title, features)
            }
        }
    }

    override fun getLayout() = R.layout.item_new_building_card_location_feature_block

    override fun initializeViewBinding(view: View): ItemNewBuildingCardLocationFeatureBlockBinding {
        return ItemNewBuildingCardLocationFeatureBlockBinding.bind(view)
    }

    private val adapter = GroupieAdapter()
}
