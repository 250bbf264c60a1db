/*
 * Shows a titled block holding at most four offers in a nested list, plus a "see all" link that
 * counts the offers not shown. Each bind rebuilds the child items and passes them to an adapter
 * owned by this item. That adapter's update diffs them with NewBuildingCardOfferItem's isSameAs
 * and hasSameContentAs.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardOffersBlockBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.newproject.domain.newbuilding.NewBuildingOffer

/**
 * With 6 offers, 4 are shown and the link reports 2 more.
 */
private const val MAX_COUNT_ITEMS_VISIBLE = 4

class NewBuildingCardOffersBlockItem(
    private val glide: GlideLarixon,
    private val title: String,
    private val offers: List<NewBuildingOffer>,
    private val onImageClickAction: (String) -> Unit,
    private val onSeeMoreClickAction: (List<NewBuildingOffer>) -> Unit
) : BindableItem<ItemNewBuildingCardOffersBlockBinding>() {
    /**
     * The adapter belongs to the item, not the view, so it is attached again to whichever
     * RecyclerView each bind receives.
     */
    private val adapter = GroupieAdapter()

    override fun getLayout(): Int {
        return R.layout.item_new_building_card_offers_block
    }

    override fun initializeViewBinding(view: View): ItemNewBuildingCardOffersBlockBinding {
        return ItemNewBuildingCardOffersBlockBinding.bind(view)
    }

    override fun bind(binding: ItemNewBuildingCardOffersBlockBinding, position: Int) {
        binding.textTitle.text = title
        binding.rvItems.adapter = adapter

        adapter.update(
            offers.take(MAX_COUNT_ITEMS_VISIBLE).map {
                NewBuildingCardOfferItem(glide, it, onImageClickAction)
            }
        )

        binding.textSeeAll.apply {
            // The text is set even when the link is hidden. With 4 or fewer offers the count would
            // be zero or negative, but it is never visible.
            isVisible = offers.size > MAX_COUNT_ITEMS_VISIBLE
            text = resources.getString(
                R.string.new_building_see_all_count,
                offers.size - MAX_COUNT_ITEMS_VISIBLE
            )
            setSingleOnClickListener {
                // The full list is passed, including the offers already shown in the block.
                onSeeMoreClickAction(offers)
            }
        }
    }
}
