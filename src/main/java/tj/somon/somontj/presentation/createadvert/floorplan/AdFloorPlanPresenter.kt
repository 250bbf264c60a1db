/*
 * Keeps a draft advert's floor-plan picture in Realm. A camera or gallery picture first goes
 * through the crop screen. The cropped file is stored as a floor-plan AdImage that replaces any
 * earlier one. On "next", a plan not yet uploaded is sent to the server before validateAdvert
 * runs. Every action needs draftItem from BaseAdPresenter and quietly does nothing without it.
 * cameraUri must be saved before the capture result arrives, and getFloorPlan returns a detached
 * copy that is only read.
 */
package tj.somon.somontj.presentation.createadvert.floorplan

import android.content.Context
import android.net.Uri
import java.io.File
import javax.inject.Inject
import moxy.InjectViewState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.createadvert.base.BaseAdPresenter
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.utils.FileUtil
import tj.somon.somontj.utils.ImageUtil

/**
 * Floor plan step of a real estate advert: one plan picture, stored as a floor-plan AdImage of the
 * draft and uploaded as the advert's main plan when the user goes on.
 */
@InjectViewState
class AdFloorPlanPresenter @Inject constructor(
    profileInteractor: ProfileInteractor,
    categoryInteractor: CategoryInteractor,
    schedulers: SchedulersProvider,
    private val resources: ResourceManager,
    commonRepository: CommonRepository,
    eventTracker: EventTracker
) : BaseAdPresenter<AdFloorPlanContract.View>(
    profileInteractor,
    categoryInteractor,
    schedulers,
    commonRepository,
    eventTracker
), AdFloorPlanContract.Presenter {

    /**
     * Holds the camera target between saveCameraUri and retrievedCameraResult. The first result
     * clears it, so a repeated result for the same capture is ignored.
     */
    private var cameraUri: Uri? = null

    override fun onAttach() {
        // Rebinds from Realm on every attach, so a returning screen shows the plan already stored
        // for the draft.
        bindFloorPlan(getFloorPlan())
    }

    /**
     * With a plan, its image is added and both flags turn true. With null, both flags turn false
     * and addImage is not called, so this method never removes a shown image.
     */
    private fun bindFloorPlan(floorPlan: AdImage?) {
        floorPlan?.let { viewState.addImage(it) }
        viewState.bindFloorPlanIconBlock(floorPlan != null)
        viewState.changeBtnTitle(floorPlan != null)
    }

    fun onCameraPermissionResult(granted: Boolean) {
        // Without a draft there is no id for loadFromCamera. A denied permission is dropped
        // without any message.
        val draft = draftItem ?: return
        if (granted) viewState.loadFromCamera(draft.id)
    }

    fun saveCameraUri(uri: Uri?) {
        cameraUri = uri
    }

    fun getCameraUri(): Uri? = cameraUri

    fun retrievedCameraResult(isCaptured: Boolean) {
        // No saved Uri means no capture is pending. The Uri is cleared before the check, so a
        // cancelled capture also forgets it.
        val uri = cameraUri ?: return
        cameraUri = null
        if (isCaptured) viewState.startCropScreen(uri)
    }

    /**
     * A picture picked from the gallery or files is cropped before it becomes the plan.
     */
    fun onImagePicked(uri: Uri) {
        viewState.startCropScreen(uri)
    }

    /**
     * The cropped picture replaces any plan the draft had; it is uploaded on "next".
     */
    fun retrievedCroppedImage(context: Context, uri: Uri) {
        val draft = draftItem ?: return
        addToDisposable(
            ImageUtil.createTempFileSingle(context, uri, draft.id)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribe({ file ->
                    val floorPlan = AdImage(file.absolutePath, true, draft.id).apply {
                        // These values make it a local, not yet uploaded plan. imageId -1 means
                        // deleteStoredFloorPlan leaves the draft's uploaded ids alone, and
                        // isUploaded false makes onNextActionClicked upload it.
                        isFloorPlan = true
                        isUploaded = false
                        imageId = -1
                        timestamp = System.nanoTime()
                        localOrder = 0
                    }
                    // Delete and insert share one transaction, so afterwards the draft has at most
                    // one stored floor plan. Deleting first also drops a replaced plan's server id
                    // from the draft.
                    realm.executeTransaction { realm ->
                        deleteStoredFloorPlan()
                        realm.copyToRealm(floorPlan)
                    }
                    bindFloorPlan(floorPlan)
                }, { Timber.e(it) })
        )
    }

    fun removeFloorPlanClicked() {
        val draft = draftItem ?: return
        // The stored plan is removed and isFloorPlanEnabled is switched off together, so the draft
        // never points at a plan that is gone.
        realm.executeTransaction {
            deleteStoredFloorPlan()
            draft.isFloorPlanEnabled = false
        }
        bindFloorPlan(null)
    }

    /**
     * Writes through deleteFromRealm and the draft setter, so it must run inside a Realm
     * transaction. Both callers wrap it in executeTransaction.
     */
    private fun deleteStoredFloorPlan() {
        val draft = draftItem ?: return
        realm.where(AdImage::class.java)
            .equalTo("mAdvertId", draft.id)
            .equalTo("isFloorPlan", true)
            .findAll()
            .forEach { stored ->
                // The plan's server id leaves the draft together with the picture.
                if (stored.imageId > 0) {
                    // Example: uploaded ids "12" and "40" with stored imageId 40 leave the string
                    // "12". Ids of 0 or below (such as -1) were never uploaded and are skipped.
                    val ids = draft.uploadedImageId.filter { it != stored.imageId.toString() }
                    draft.setUpdloadedImages(ids.joinToString(","))
                }
                stored.deleteFromRealm()
            }
    }

    override fun onNextActionClicked() {
        val draft = draftItem ?: return
        val floorPlan = getFloorPlan()
        // Validation alone runs when there is no plan or the plan is already uploaded. Once an
        // upload has succeeded, later presses do not send the same picture again.
        if (floorPlan == null || floorPlan.isUploaded) {
            validateAdvert()
            return
        }
        // The stored url is turned into a filesystem path before the file is read. The body is
        // always declared as image/jpeg.
        val file = File(FileUtil.convertFilePathToPath(floorPlan.url))
        addToDisposable(
            commonRepository.uploadFloorPlanImage(file.asRequestBody("image/jpeg".toMediaType()), true)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showLoadingProgress(true) }
                .subscribe({ uploaded ->
                    viewState.showLoadingProgress(false)
                    // The server id goes into the stored row, not the detached copy from
                    // getFloorPlan. The id is added to the draft and the plan is switched on in
                    // the same transaction, before validation starts.
                    realm.executeTransaction { realm ->
                        realm.where(AdImage::class.java)
                            .equalTo("mAdvertId", draft.id)
                            .equalTo("isFloorPlan", true)
                            .findFirst()
                            ?.apply {
                                imageId = uploaded.id
                                isUploaded = true
                            }
                        draft.addUploadedImageId(uploaded.id)
                        draft.isFloorPlanEnabled = true
                    }
                    validateAdvert()
                }, {
                    // The loader is hidden before processError, so a failed upload never leaves
                    // progress showing.
                    viewState.showLoadingProgress(false)
                    processError(it)
                })
        )
    }

    /**
     * Called by the view once the server reported nothing about the plan.
     */
    fun goToNextScreen() {
        openNextScreen()
    }

    private fun getFloorPlan(): AdImage? {
        val draft = draftItem ?: return null
        val stored = realm.where(AdImage::class.java)
            .equalTo("mAdvertId", draft.id)
            .equalTo("isFloorPlan", true)
            .findFirst()
        // The copy is detached, so it can be read outside a transaction, but changes made to it
        // are never saved.
        return stored?.let { realm.copyFromRealm(it) }
    }
}
