/*
 * Backs the new-building features screen, whose state is built once at construction: the block's
 * title plus one offer item for each of the block's offers, handed to the base class through
 * getDefaultScreenState. All navigation goes through the base navigate call, for both the Back
 * event and clicks on an item.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.features

import tj.somon.somontj.R
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardOfferItem
import tj.somon.somontj.newproject.domain.common.ImagesInfo
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingBlock
import tj.somon.somontj.ui.settings.vw.BaseViewModel
import tj.somon.somontj.ui.settings.vw.NavigationCommand

class NewBuildingFeaturesViewModel(
    private val glide: GlideLarixon,
    private val block: NewBuildingBlock
) : BaseViewModel<NewBuildingFeaturesEvent, NewBuildingFeaturesState>() {

    private var uiState = NewBuildingFeaturesState.UiState(
        title = block.title,
        items = buildFeaturesItems(),
    )

    fun processUIEvent(event: NewBuildingFeaturesEvent) {
        when (event) {
            NewBuildingFeaturesEvent.Back -> navigate(NavigationCommand.Back)
        }
    }

    private fun buildFeaturesItems(): List<NewBuildingCardOfferItem> {
        return block.offers.map {
            // Each item's click opens the graphics screen with an ImagesInfo bundle holding only
            // the clicked link, as a one-element list.
            NewBuildingCardOfferItem(glide, it) { link ->
                navigate(
                    NavigationCommand.To(
                        R.id.new_building_graphics_screen,
                        ImagesInfo(listOf(link)).toBundle()
                    )
                )
            }
        }
    }

    override fun getDefaultScreenState() = uiState

    interface Factory {
        fun create(glide: GlideLarixon, block: NewBuildingBlock): NewBuildingFeaturesViewModel
    }
}
