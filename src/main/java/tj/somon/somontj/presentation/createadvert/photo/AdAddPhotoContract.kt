/*
 * Declares the Moxy contract for the add-photo step of advert creation. The presenter reuses the
 * base advert presenter contract, and the view lists the commands that presenter sends: picking
 * photos from storage or camera, cropping, showing images and the empty state, and moving on to
 * category, suggestion or next screens.
 */
package tj.somon.somontj.presentation.createadvert.photo

import android.net.Uri
import moxy.viewstate.strategy.alias.AddToEnd
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.createadvert.base.IAdBasePresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdView

interface AdAddPhotoContract {

    interface Presenter : IAdBasePresenter

    /**
     * Every method without its own annotation is delivered once and then dropped, while the
     * AddToEndSingle methods keep only their latest call for a view that attaches later.
     */
    @OneExecution
    interface View : IBaseAdView {

        fun loadImageFromStorage(permissionGranted: Boolean, maxPhotoCount: Int)

        fun loadFromCamera(draftItemId: Int, permissionGranted: Boolean)

        @AddToEndSingle
        fun changeBtnTitle(isChangeTitle: Boolean)

        fun startCropScreen(uri: Uri)
        fun openCategoryScreen(rubricTypeId: Int, draftItemId: Int, type: AdType, isEditMode: Boolean)
        fun openSuggestedScreen(draftItemId: Int, type: AdType, suggested: List<Suggested>)

        @AddToEndSingle
        fun showAddPhotoBlock(showBlock: Boolean)

        @AddToEndSingle
        fun showEmptyState(isShow: Boolean)

        /**
         * Every call is kept and replayed in order, not just the last one.
         */
        @AddToEnd
        fun bindImages(images: List<AdImage>)

        fun openNextScreenFromAllCategories(
            draftItemId: Int,
            type: AdType,
            category: Category,
            isEditMode: Boolean
        )

        fun checkCropPermissions()

        fun openNextScreen(
            draftItemId: Int,
            type: AdType,
            category: Category,
            isBusinessAccount: Boolean,
            isEditMode: Boolean,
            isFloorPlanEnable: Boolean
        )
    }
}
