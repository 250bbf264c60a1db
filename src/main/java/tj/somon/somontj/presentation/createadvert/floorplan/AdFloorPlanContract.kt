/*
 * Defines the floor-plan step of advert creation as a Moxy presenter/view pair: the view adds
 * camera, crop, image and category-navigation calls to the shared base ad view, and every call
 * runs once rather than being replayed.
 */
package tj.somon.somontj.presentation.createadvert.floorplan

import android.net.Uri
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.presentation.createadvert.base.IAdBasePresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdView

interface AdFloorPlanContract {
    interface Presenter: IAdBasePresenter

    /**
     * With this strategy a view that attaches again does not get earlier calls replayed, so screen
     * launches and added images happen only once.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    interface View : IBaseAdView {
        fun loadFromCamera(draftItemId: Int)
        fun addImage(image: AdImage)
        fun changeBtnTitle(isChangeTitle: Boolean)
        fun startCropScreen(uri: Uri)
        fun openCategoryScreen(rubricTypeId: Int, draftItemId: Int, type: AdType, isEditMode: Boolean)
        fun bindFloorPlanIconBlock(hasImage: Boolean)
    }
}
