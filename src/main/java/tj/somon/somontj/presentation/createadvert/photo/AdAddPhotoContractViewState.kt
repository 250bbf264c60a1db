/*
 * Records add-photo view commands for Moxy and passes them on to the view. Each view method wraps
 * its arguments in a command object, lets that command's strategy update the stored queue, and
 * then calls the same method on every attached view, or stops there when none is attached. A view
 * that attaches later receives this queue. One-execution commands wait in it until they are
 * delivered once, single-add commands keep only their latest call per tag, and image bindings keep
 * every call. The inner command classes carry the arguments and replay them through apply.
 */
package tj.somon.somontj.presentation.createadvert.photo

import android.net.Uri
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import org.json.JSONObject
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.presentation.categoies.Category

/**
 * The presenter calls this object as its view; it implements the whole view contract, including
 * the methods inherited from the base advert view, so the presenter works the same whether or not
 * a real view is attached.
 */
open class `AdAddPhotoContract$View$$State` :
    MvpViewState<AdAddPhotoContract.View>(),
    AdAddPhotoContract.View {

    /**
     * Every override below follows this shape: build the command, let its strategy queue it,
     * deliver it to the attached views, then let the strategy finish with it. For this
     * one-execution command with a view attached, beforeApply adds it, the view runs it and
     * afterApply removes it again, so it never replays.
     */
    override fun loadImageFromStorage(permissionGranted: Boolean, maxPhotoCount: Int) {
        val command = LoadImageFromStorageCommand(permissionGranted, maxPhotoCount)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-execution command stays queued; when a view
        // attaches, Moxy applies it once and only then removes it. Example:
        // loadImageFromStorage(true, 10) while detached reaches the next attached view exactly
        // once.
        if (hasNotView()) return

        // views holds every attached view; each gets the same call with the same arguments.
        views.forEach {
            it.loadImageFromStorage(permissionGranted, maxPhotoCount)
        }

        viewCommands.afterApply(command)
    }

    override fun loadFromCamera(draftItemId: Int, permissionGranted: Boolean) {
        val command = LoadFromCameraCommand(draftItemId, permissionGranted)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.loadFromCamera(draftItemId, permissionGranted)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Single-add strategy: beforeApply drops any queued command tagged changeBtnTitle before
     * adding this one, so only the newest title state is replayed.
     */
    override fun changeBtnTitle(isChangeTitle: Boolean) {
        val command = ChangeBtnTitleCommand(isChangeTitle)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.changeBtnTitle(isChangeTitle)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The uri travels in the command, so a view attaching after a detached call still opens the
     * crop screen for it, once.
     */
    override fun startCropScreen(uri: Uri) {
        val command = StartCropScreenCommand(uri)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.startCropScreen(uri)
        }

        viewCommands.afterApply(command)
    }

    override fun openCategoryScreen(rubricTypeId: Int, draftItemId: Int, type: AdType, isEditMode: Boolean) {
        val command = OpenCategoryScreenCommand(rubricTypeId, draftItemId, type, isEditMode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.openCategoryScreen(rubricTypeId, draftItemId, type, isEditMode)
        }

        viewCommands.afterApply(command)
    }

    /**
     * No copy of suggested is made here; a delayed delivery passes the same list object that was
     * given.
     */
    override fun openSuggestedScreen(draftItemId: Int, type: AdType, suggested: List<Suggested>) {
        val command = OpenSuggestedScreenCommand(draftItemId, type, suggested)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.openSuggestedScreen(draftItemId, type, suggested)
        }

        viewCommands.afterApply(command)
    }

    override fun showAddPhotoBlock(showBlock: Boolean) {
        val command = ShowAddPhotoBlockCommand(showBlock)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showAddPhotoBlock(showBlock)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Example: showEmptyState(true) then showEmptyState(false) while detached leaves only the
     * false command queued, so the next attached view hides the empty state and never sees true.
     */
    override fun showEmptyState(isShow: Boolean) {
        val command = ShowEmptyStateCommand(isShow)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showEmptyState(isShow)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Add-to-end strategy: every call stays queued and this strategy never removes it, so a
     * reattaching view has bindImages applied once per earlier call, oldest first; two calls with
     * lists A and B replay A, then B.
     */
    override fun bindImages(images: List<AdImage>) {
        val command = BindImagesCommand(images)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.bindImages(images)
        }

        viewCommands.afterApply(command)
    }

    override fun openNextScreenFromAllCategories(
        draftItemId: Int,
        type: AdType,
        category: Category,
        isEditMode: Boolean
    ) {
        val command = OpenNextScreenFromAllCategoriesCommand(draftItemId, type, category, isEditMode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.openNextScreenFromAllCategories(draftItemId, type, category, isEditMode)
        }

        viewCommands.afterApply(command)
    }

    override fun checkCropPermissions() {
        val command = CheckCropPermissionsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.checkCropPermissions()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Both openNextScreen overloads queue commands under the same tag, openNextScreen, so
     * switching either one to a single-add strategy would make each call evict the other's queued
     * command.
     */
    override fun openNextScreen(
        draftItemId: Int,
        type: AdType,
        category: Category,
        isBusinessAccount: Boolean,
        isEditMode: Boolean,
        isFloorPlanEnable: Boolean
    ) {
        val command = OpenNextScreenCommand(
            draftItemId,
            type,
            category,
            isBusinessAccount,
            isEditMode,
            isFloorPlanEnable
        )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.openNextScreen(draftItemId, type, category, isBusinessAccount, isEditMode, isFloorPlanEnable)
        }

        viewCommands.afterApply(command)
    }

    /**
     * View does not declare this three-argument overload itself, so it comes from the base advert
     * view interface, as do the four methods after it.
     */
    override fun openNextScreen(draftItemId: Int, type: AdType, isEditMode: Boolean) {
        val command = OpenNextScreen1Command(draftItemId, type, isEditMode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.openNextScreen(draftItemId, type, isEditMode)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(msg: String) {
        val command = ShowErrorDialogCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorDialog(msg)
        }

        viewCommands.afterApply(command)
    }

    override fun checkErrors(errorJson: JSONObject) {
        val command = CheckErrorsCommand(errorJson)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.checkErrors(errorJson)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Progress is one-execution too: a view that attaches after showLoadingProgress(true) gets it
     * once and does not receive it again on later attaches unless it is called again.
     */
    override fun showLoadingProgress(showProgress: Boolean) {
        val command = ShowLoadingProgressCommand(showProgress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showLoadingProgress(showProgress)
        }

        viewCommands.afterApply(command)
    }

    override fun showNoConnectionError() {
        val command = ShowNoConnectionErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showNoConnectionError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each inner command keeps the arguments of one view call and replays them in apply; the
     * string is its tag, and the class picks the strategy that beforeApply and afterApply use.
     */
    inner class ShowNoConnectionErrorCommand :
        ViewCommand<AdAddPhotoContract.View>("showNoConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.showNoConnectionError()
        }
    }

    inner class ShowLoadingProgressCommand(val showProgress: Boolean) :
        ViewCommand<AdAddPhotoContract.View>("showLoadingProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.showLoadingProgress(showProgress)
        }
    }

    inner class CheckErrorsCommand(val errorJson: JSONObject) :
        ViewCommand<AdAddPhotoContract.View>("checkErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.checkErrors(errorJson)
        }
    }

    inner class ShowErrorDialogCommand(val msg: String) :
        ViewCommand<AdAddPhotoContract.View>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.showErrorDialog(msg)
        }
    }

    inner class OpenNextScreen1Command(
        val draftItemId: Int,
        val type: AdType,
        val isEditMode: Boolean
    ) : ViewCommand<AdAddPhotoContract.View>("openNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.openNextScreen(draftItemId, type, isEditMode)
        }
    }

    inner class OpenNextScreenCommand(
        val draftItemId: Int,
        val type: AdType,
        val category: Category,
        val isBusinessAccount: Boolean,
        val isEditMode: Boolean,
        val isFloorPlanEnable: Boolean
    ) : ViewCommand<AdAddPhotoContract.View>("openNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.openNextScreen(
                draftItemId,
                type,
                category,
                isBusinessAccount,
                isEditMode,
                isFloorPlanEnable
            )
        }
    }

    /**
     * It takes no arguments, so only the request itself is kept; if it is issued while detached,
     * the next attached view is asked once to check crop permissions.
     */
    inner class CheckCropPermissionsCommand :
        ViewCommand<AdAddPhotoContract.View>("checkCropPermissions", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.checkCropPermissions()
        }
    }

    inner class OpenNextScreenFromAllCategoriesCommand(
        val draftItemId: Int,
        val type: AdType,
        val category: Category,
        val isEditMode: Boolean
    ) : ViewCommand<AdAddPhotoContract.View>(
        "openNextScreenFromAllCategories",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.openNextScreenFromAllCategories(draftItemId, type, category, isEditMode)
        }
    }

    /**
     * The strategy named here is the one that takes effect, so it must stay in step with the
     * AddToEnd mark on the contract's bindImages.
     */
    inner class BindImagesCommand(val images: List<AdImage>) : ViewCommand<AdAddPhotoContract.View>(
        "bindImages",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.bindImages(images)
        }
    }

    inner class ShowEmptyStateCommand(val isShow: Boolean) :
        ViewCommand<AdAddPhotoContract.View>("showEmptyState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.showEmptyState(isShow)
        }
    }

    /**
     * As with the empty-state command, a later call replaces this one in the queue, so the
     * add-photo block is replayed in its latest state only.
     */
    inner class ShowAddPhotoBlockCommand(val showBlock: Boolean) :
        ViewCommand<AdAddPhotoContract.View>("showAddPhotoBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.showAddPhotoBlock(showBlock)
        }
    }

    inner class OpenSuggestedScreenCommand(
        val draftItemId: Int,
        val type: AdType,
        val suggested: List<Suggested>
    ) : ViewCommand<AdAddPhotoContract.View>("openSuggestedScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.openSuggestedScreen(draftItemId, type, suggested)
        }
    }

    inner class OpenCategoryScreenCommand(
        val rubricTypeId: Int,
        val draftItemId: Int,
        val type: AdType,
        val isEditMode: Boolean
    ) : ViewCommand<AdAddPhotoContract.View>("openCategoryScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.openCategoryScreen(rubricTypeId, draftItemId, type, isEditMode)
        }
    }

    inner class StartCropScreenCommand(val uri: Uri) :
        ViewCommand<AdAddPhotoContract.View>("startCropScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.startCropScreen(uri)
        }
    }

    inner class ChangeBtnTitleCommand(val isChangeTitle: Boolean) :
        ViewCommand<AdAddPhotoContract.View>("changeBtnTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.changeBtnTitle(isChangeTitle)
        }
    }

    inner class LoadFromCameraCommand(
        val draftItemId: Int,
        val permissionGranted: Boolean
    ) :
        ViewCommand<AdAddPhotoContract.View>("loadFromCamera", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.loadFromCamera(draftItemId, permissionGranted)
        }
    }

    /**
     * Both arguments reach the view exactly as the presenter gave them; this class checks neither.
     */
    inner class LoadImageFromStorageCommand(
        val permissionGranted: Boolean,
        val maxPhotoCount: Int
    ) : ViewCommand<AdAddPhotoContract.View>("loadImageFromStorage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdAddPhotoContract.View) {
            mvpView.loadImageFromStorage(permissionGranted, maxPhotoCount)
        }
    }
}
