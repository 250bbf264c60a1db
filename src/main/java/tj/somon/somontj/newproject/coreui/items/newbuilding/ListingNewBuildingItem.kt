/*
 * Renders a new-building listing card: a developer header, title, description, place line, a
 * snapping photo carousel with a page indicator, and up to three offers plus a count of the rest.
 * Each item owns two nested Groupie adapters and a snap helper, and bind plugs them into a view
 * that may be recycled from another card, so bind must undo state that card left behind. Clicks on
 * the root, on photos and on offers all call onClickAction with this building.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import androidx.recyclerview.widget.SnapHelper
import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemListingNewBuildingBinding
import tj.somon.somontj.extension.color
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.newproject.domain.newbuilding.Developer
import tj.somon.somontj.newproject.domain.newbuilding.NewBuilding
import tj.somon.somontj.ui.categories.SpaceItemDecoration
import tj.somon.somontj.ui.detail.adapter.CustomLinearSnapHelper

class ListingNewBuildingItem(
    private val glide: GlideLarixon,
    private val newBuilding: NewBuilding,
    private val onClickAction: (newBuilding: NewBuilding) -> Unit
) : BindableItem<ItemListingNewBuildingBinding>() {
    /**
     * Developer colors that get a white company name instead of the primary text color; they are
     * matched as exact strings.
     */
    private val invertedColors = listOf("#000000")
    /**
     * Taps on any photo or offer open this building, just as a tap on the root does.
     */
    private val featureAdapter = GroupieAdapter().apply {
        setOnItemClickListener { _, _ -> onClickAction(newBuilding) }
    }
    private val imageAdapter = GroupieAdapter().apply {
        setOnItemClickListener { _, _ -> onClickAction(newBuilding) }
    }
    private val snapHelper = CustomLinearSnapHelper()

    override fun getLayout(): Int = R.layout.item_listing_new_building

    override fun initializeViewBinding(view: View): ItemListingNewBuildingBinding =
        ItemListingNewBuildingBinding.bind(view)

    override fun bind(viewBinding: ItemListingNewBuildingBinding, position: Int) =
        with(viewBinding) {
            root.setSingleOnClickListener { onClickAction(newBuilding) }

            bindHeader(viewBinding, newBuilding.developer)

            textTitle.setText(newBuilding.title)
            textDescription.setText(newBuilding.description)
            // The place line is "date, location" when publishDate is non-empty, otherwise just the
            // location.
            textPlace.setText(
                "${if (newBuilding.publishDate.isNotEmpty()) "${newBuilding.publishDate}, " else ""}${newBuilding.location}"
            )

            SpaceItemDecoration(
                bottomOffset = root.context.resources.getDimensionPixelSize(
                    R.dimen.indent_site
                )
            ).run {
                rvOffers.adapter = featureAdapter
                // The decoration is added only when the list has none, so rebinding a recycled
                // view doesn't stack offsets.
                if (rvOffers.itemDecorationCount == 0) rvOffers.addItemDecoration(this)
            }

            // A RecyclerView holds one fling listener, and attaching a SnapHelper throws if
            // another is already set, so any helper left by a previous card is detached first.
            if (rvImages.onFlingListener !== snapHelper) {
                (rvImages.onFlingListener as? SnapHelper)?.attachToRecyclerView(null)
                rvImages.onFlingListener = null
                snapHelper.attachToRecyclerView(rvImages)
            }
            rvImages.adapter = imageAdapter
            val images = newBuilding.images.map { ListingNewBuildingImageItem(glide, it) }
            // With no photos, a single item with an empty URL is shown, so the carousel and
            // indicator still have one page.
            imageAdapter.update(images.ifEmpty { listOf(ListingNewBuildingImageItem(glide, "")) })

            rvIndicator.attachToPager(rvImages, RecyclerViewAttacher())

            val offers = newBuilding.offers.take(3).map {
                ListingNewBuildingOfferItem(
                    glide,
                    it
                ) { onClickAction(newBuilding) }
            }
            featureAdapter.update(offers)

            // Example: five offers give 2 and show the group; three or fewer hide it, though the
            // text is still formatted with that number.
            val moreOfferAmount = newBuilding.offers.size - 3
            groupMoreOffers.isVisible = moreOfferAmount > 0
            textMoreOffers.text = root.resources.getString(
                R.string.new_building_card_more_offers,
                moreOfferAmount
            )
        }

    /**
     * A blank color leaves the header background and the name color as the view last had them.
     */
    private fun bindHeader(viewBinding: ItemListingNewBuildingBinding, developer: Developer) =
        with(viewBinding) {
            if (developer.color.isNotEmpty()) {
                // parseColor throws on an unparseable string; the error is swallowed, which leaves
                // the old background while the name color is still set.
                try {
                    headerShape.setBackgroundColor(Color.parseColor(developer.color))
                } catch (ignored: Exception) {
                }
                textCompanyName.setTextColor(
                    root.context.color(
                        if (invertedColors.contains(developer.color))
                            R.color.white else R.color.colorTextPrimary
                    )
                )
            }

            textCompanyName.text = developer.name
            // Visibility is set both ways because a recycled view may have hidden the logo.
            if (developer.logo.isNotEmpty()) {
                iconCompanyLogo.visibility = View.VISIBLE
                glide
                    .load(developer.logo)
                    .into(iconCompanyLogo)
            } else {
                iconCompanyLogo.visibility = View.GONE
            }
        }

    override fun isSameAs(other: Item<*>): Boolean =
        other is ListingNewBuildingItem &&
            other.newBuilding.id == newBuilding.id

    /**
     * Offers are compared by their joined ids, so a reorder counts as a change; a change of images
     * counts too.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        (other as ListingNewBuildingItem).let {
            it.newBuilding.title == newBuilding.title &&
                it.newBuilding.images == newBuilding.images &&
                it.newBuilding.description == newBuilding.description &&
                it.newBuilding.location == newBuilding.location &&
                it.newBuilding.publishDate == newBuilding.publishDate &&
                it.newBuilding.developer == newBuilding.developer &&
                it.newBuilding.offers.map { offer -> offer.id }.joinToString() ==
                newBuilding.offers.map { offer -> offer.id }.joinToString()
        }
}
