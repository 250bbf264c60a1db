/*
 * Shows a titled amenities block with a nested list of at most ten feature rows and a see-more
 * link. Binding sets the title and description and attaches the block's own GroupieAdapter to
 * rvItems. It fills that adapter with a NewBuildingCardAmenitiesFeatureItem for each of the first
 * ten features and reveals textSeeMore only when more remain. Tapping see-more passes the title
 * and the complete feature list, not just the shown ten, to onSeeMoreClickAction.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardAmenitiesFeatureBlockBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingCardFeature

class NewBuildingCardAmenitiesFeatureBlockItem(
    private val glide: GlideLarixon,
    private val title: String,
    private val description: String,
    private val features: List<NewBuildingCardFeature>,
    private val onSeeMoreClickAction: (String, List<NewBuildingCardFeature>) -> Unit,
) : BindableItem<ItemNewBuildingCardAmenitiesFeatureBlockBinding>() {

    /**
     * The adapter is created once per item, so each rebind updates the same adapter and Groupie
     * diffs the new rows against the previous ones.
     */
    private val adapter = GroupieAdapter()

    override fun initializeViewBinding(view: View) =
        ItemNewBuildingCardAmenitiesFeatureBlockBinding.bind(view)

    override fun getLayout() = R.layout.item_new_building_card_amenities_feature_block

    override fun bind(viewBinding: ItemNewBuildingCardAmenitiesFeatureBlockBinding, position: Int) {
        viewBinding.textTitle.text = title
        viewBinding.textDescription.text = description
        viewBinding.rvItems.adapter = adapter
        adapter.update(features.take(10).map {
            NewBuildingCardAmenitiesFeatureItem(glide, it)
        })
        viewBinding.textSeeMore.apply {
            isVisible = features.size > 10
            // With 14 features, the count argument is 14 - 10 = 4.
            text = resources.getString(
                R.string.more_features_count,
                features.size - 10
            )
            setSingleOnClickListener {
                onSeeMoreClickAction(title, features)
            }
        }
    }
}
