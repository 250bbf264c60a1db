/*
 * Buffers the floor-plan view calls so a presenter can call them whether or not a screen is
 * attached. Each method wraps its arguments in a matching command object and hands it to the
 * inherited command queue through beforeApply. If no view is attached it stops there, so the
 * command waits in the queue. Otherwise it forwards the call to every attached view and then calls
 * afterApply, letting the one-execution strategy remove it. When a view attaches later, Moxy
 * replays the waiting commands through their apply methods, and each apply repeats the original
 * call.
 */
package tj.somon.somontj.presentation.createadvert.floorplan

import android.net.Uri
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import org.json.JSONObject
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.advert.AdType

/**
 * The views set and the viewCommands queue come from MvpViewState, so all the overrides below
 * share one queue and one set of attached views.
 */
class `AdFloorPlanContract$View$$State` : MvpViewState<AdFloorPlanContract.View>(), AdFloorPlanContract.View {
    override fun loadFromCamera(draftItemId: Int) {
        val command = LoadFromCameraCommand(draftItemId)
        viewCommands.beforeApply(command)
        // Returning before afterApply is what keeps the command queued. For example, a call made
        // while the fragment is detached is still delivered once when it attaches again.
        if (hasNotView()) return
        views.forEach { it.loadFromCamera(draftItemId) }
        // Under OneExecutionStateStrategy this drops the command that was just delivered, so a
        // later reattach does not run it a second time.
        viewCommands.afterApply(command)
    }

    override fun addImage(image: AdImage) {
        val command = AddImageCommand(image)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.addImage(image) }
        viewCommands.afterApply(command)
    }

    override fun changeBtnTitle(isChangeTitle: Boolean) {
        val command = ChangeBtnTitleCommand(isChangeTitle)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.changeBtnTitle(isChangeTitle) }
        viewCommands.afterApply(command)
    }

    override fun startCropScreen(uri: Uri) {
        val command = StartCropScreenCommand(uri)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.startCropScreen(uri) }
        viewCommands.afterApply(command)
    }

    override fun openCategoryScreen(rubricTypeId: Int, draftItemId: Int, type: AdType, isEditMode: Boolean) {
        val command = OpenCategoryScreenCommand(rubricTypeId, draftItemId, type, isEditMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openCategoryScreen(rubricTypeId, draftItemId, type, isEditMode) }
        viewCommands.afterApply(command)
    }

    override fun bindFloorPlanIconBlock(hasImage: Boolean) {
        val command = BindFloorPlanIconBlockCommand(hasImage)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.bindFloorPlanIconBlock(hasImage) }
        viewCommands.afterApply(command)
    }

    /**
     * This method and the four after it override calls from IBaseAdView, which this state object
     * must also buffer because the floor-plan view extends it.
     */
    override fun openNextScreen(draftItemId: Int, type: AdType, isEditMode: Boolean) {
        val command = OpenNextScreenCommand(draftItemId, type, isEditMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openNextScreen(draftItemId, type, isEditMode) }
        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(msg: String) {
        val command = ShowErrorDialogCommand(msg)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showErrorDialog(msg) }
        viewCommands.afterApply(command)
    }

    /**
     * The command stores this JSONObject reference as passed. If the object is changed while the
     * command waits in the queue, the view sees the changed contents.
     */
    override fun checkErrors(errorJson: JSONObject) {
        val command = CheckErrorsCommand(errorJson)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.checkErrors(errorJson) }
        viewCommands.afterApply(command)
    }

    override fun showLoadingProgress(showProgress: Boolean) {
        val command = ShowLoadingProgressCommand(showProgress)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoadingProgress(showProgress) }
        viewCommands.afterApply(command)
    }

    override fun showNoConnectionError() {
        val command = ShowNoConnectionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showNoConnectionError() }
        viewCommands.afterApply(command)
    }


    /**
     * The first constructor argument is the command's tag, set to the method name, and the
     * strategy class passed with it decides how the queue treats the command.
     */
    inner class ShowNoConnectionErrorCommand :
        ViewCommand<AdFloorPlanContract.View>(
            "showNoConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        /**
         * Moxy calls apply with one view at a time when it flushes queued commands, and it simply
         * repeats the buffered call on that view.
         */
        override fun apply(mvpView: AdFloorPlanContract.View) {
            mvpView.showNoConnectionError()
        }
    }

    inner class ShowLoadingProgressCommand(val showProgress: Boolean) :
        ViewCommand<AdFloorPlanContract.View>(
            "showLoadingProgress",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: AdFloorPlanContract.View) {
            mvpView.showLoadingProgress(showProgress)
        }
    }

    inner class CheckErrorsCommand(val errorJson: JSONObject) :
        ViewCommand<AdFloorPlanContract.View>(
            "checkErrors",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: AdFloorPlanContract.View) {
            mvpView.checkErrors(errorJson)
        }
    }

    inner class ShowErrorDialogCommand(val msg: String) :
        ViewCommand<AdFloorPlanContract.View>(
            "showErrorDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: AdFloorPlanContract.View) {
            mvpView.showErrorDialog(msg)
        }
    }

    /**
     * The constructor stores the arguments as fields so that a delayed apply uses the values from
     * the original call, not later ones.
     */
    inner class OpenNextScreenCommand(
        val draftItemId: Int,
        val type: AdType,
        val isEditMode: Boolean
    ) : ViewCommand<AdFloorPlanContract.View>(
        "openNextScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AdFloorPlanContract.View) {
            mvpView.openNextScreen(draftItemId, type, isEditMode)
        }
    }

    inner class BindFloorPlanIconBlockCommand(
        val hasImage: Boolean
    ) : ViewCommand<AdFloorPlanContract.View>(
        "bindFloorPlanIconBlock",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AdFloorPlanContract.View) {
            mvpView.bindFloorPlanIconBlock(hasImage)
        }
    }

    inner class OpenCategoryScreenCommand(
        val rubricTypeId: Int,
        val draftItemId: Int,
        val type: AdType,
        val isEditMode: Boolean
    ) : ViewCommand<AdFloorPlanContract.View>(
        "openCategoryScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AdFloorPlanContract.View) {
            mvpView.openCategoryScreen(rubricTypeId, draftItemId, type, isEditMode)
        }
    }

    /**
     * The Uri is held until apply runs, so a crop request made while detached still opens the crop
     * screen for that same image once a view is present.
     */
    inner class StartCropScreenCommand(
        val uri: Uri
    ) : ViewCommand<AdFloorPlanContract.View>(
        "startCropScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AdFloorPlanContract.View) {
            mvpView.startCropScreen(uri)
        }
    }

    inner class ChangeBtnTitleCommand(
        val isChangeTitle: Boolean
    ) : ViewCommand<AdFloorPlanContract.View>(
        "changeBtnTitle",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AdFloorPlanContract.View) {
            mvpView.changeBtnTitle(isChangeTitle)
        }
    }


    /**
     * Each addImage call creates its own command, so several images added while no view is
     * attached are queued separately and none replaces another.
     */
    inner class AddImageCommand(
        val image: AdImage
    ) : ViewCommand<AdFloorPlanContract.View>(
        "addImage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AdFloorPlanContract.View) {
            mvpView.addImage(image)
        }
    }

    /**
     * The draft id captured here is the one passed when the camera was requested, even if the
     * presenter's draft changes before a view attaches.
     */
    inner class LoadFromCameraCommand(
        val draftItemId: Int
    ) : ViewCommand<AdFloorPlanContract.View>(
        "loadFromCamera",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AdFloorPlanContract.View) {
            mvpView.loadFromCamera(draftItemId)
        }
    }

}
