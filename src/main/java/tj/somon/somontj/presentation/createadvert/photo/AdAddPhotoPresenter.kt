/*
 * Keeps the photo list of the draft being created and drives the photo step for its view. An
 * in-memory list mirrors the stored rows, and every edit (add, remove, reorder, crop) is written
 * to both, matching rows by timestamp and draft id. Cropping needs calls in order: onPhotoClicked
 * records the photo, the view checks permissions, onCropPermissionResult opens the crop, and
 * retrievedCroppedImage or clearSelectedImage ends it. Likewise onNextActionClicked uploads,
 * rebuilds the draft's image ids and asks for validation, and the view then calls goToNextScreen
 * when the photos pass. The draft, type, edit mode, realm and profile come from BaseAdPresenter.
 */
package tj.somon.somontj.presentation.createadvert.photo

import android.content.Context
import android.net.Uri
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import moxy.InjectViewState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.advert.Slug
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.createadvert.base.BaseAdPresenter
import tj.somon.somontj.retrofit.response.UploadedImage
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.utils.FileUtil
import tj.somon.somontj.utils.ImageUtil

/**
 * Photo step of ad creation. The list of images follows the stored AdImage rows of the draft
 * (floor plans excluded); a row is known by its timestamp. On "next" the images not yet uploaded
 * are sent, their server ids are added to the draft, the draft is validated, and the flow goes on
 * by the advert type.
 */
@InjectViewState
class AdAddPhotoPresenter @Inject constructor(
    private val adInteractor: AdvertInteractor,
    profileInteractor: ProfileInteractor,
    categoryInteractor: CategoryInteractor,
    private val settingsInteractor: SettingsInteractor,
    schedulers: SchedulersProvider,
    private val resources: ResourceManager,
    commonRepository: CommonRepository,
    eventTracker: EventTracker
) : BaseAdPresenter<AdAddPhotoContract.View>(
    profileInteractor,
    categoryInteractor,
    schedulers,
    commonRepository,
    eventTracker
), AdAddPhotoContract.Presenter {

    /**
     * Detached copies in display order, index equal to localOrder; changes here alone are not
     * stored, so each edit also updates the stored row.
     */
    private var images: MutableList<AdImage> = ArrayList()
    /**
     * Set from a tap until the crop finishes, fails or is refused.
     */
    private var selectedImage: AdImage? = null
    /**
     * Set just before the camera opens and cleared when its result arrives.
     */
    private var cameraUri: Uri? = null
    /**
     * Chosen by the fragment from its arguments; changes where goToNextScreen leads.
     */
    private var isFromAllCategories = false

    /**
     * The user's limit from the server settings; 8 until they are loaded or when they say 0.
     */
    var maxPhotoCount = DEFAULT_MAX_PHOTO_COUNT
        private set

    fun setIsFromAllCategories(isFromAllCategories: Boolean) {
        this.isFromAllCategories = isFromAllCategories
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadProfile()
        addToDisposable(
            settingsInteractor.userSettings()
                .observeOn(schedulers.ui())
                .subscribe({ settings ->
                    maxPhotoCount = settings.advertImagesCount.takeIf { it > 0 } ?: DEFAULT_MAX_PHOTO_COUNT
                    // Rebinding lets the add block follow the new limit.
                    bindImages()
                }, { Timber.e(it) })
        )
    }

    override fun onAttach() {
        // Each new view starts from storage, so what the grid shows is what is stored.
        images = getImages(false)
        bindImages()
    }

    private fun bindImages() {
        // A copy goes to the view, so later edits of images cannot change the adapter's list
        // behind its back.
        viewState.bindImages(ArrayList(images))
        viewState.showEmptyState(images.isEmpty())
        // Example: 8 photos with a limit of 8 hide the add block; 7 keep it.
        viewState.showAddPhotoBlock(images.size < maxPhotoCount)
        viewState.changeBtnTitle(images.isNotEmpty())
    }

    // region picking

    fun onStoragePermissionResult(granted: Boolean) {
        // Example: limit 8 with 5 photos passes 3 free places.
        viewState.loadImageFromStorage(granted, maxPhotoCount - images.size)
    }

    fun onCameraPermissionResult(granted: Boolean) {
        // Without a draft the camera does not open.
        val draft = draftItem ?: return
        viewState.loadFromCamera(draft.id, granted)
    }

    /**
     * The camera writes into this uri; it is read back when the camera reports success.
     */
    fun saveCameraUri(uri: Uri?) {
        cameraUri = uri
    }

    fun getCameraUri(): Uri? = cameraUri

    fun retrievedCameraResult(context: Context, isCaptured: Boolean) {
        val uri = cameraUri ?: return
        // Cleared before the check, so a second result for the same shot adds nothing.
        cameraUri = null
        if (isCaptured) addLocalImages(context, listOf(uri))
    }

    /**
     * Each picked uri is copied into a downscaled temporary file and stored as a local, not yet
     * uploaded image at the end of the list; the limit cuts off what does not fit.
     */
    fun addLocalImages(context: Context, uris: List<Uri>) {
        val draft = draftItem ?: return
        // Example: limit 8, 6 photos and 5 picked uris: free is 2, so only the first two are
        // copied.
        val free = maxPhotoCount - images.size
        if (free <= 0 || uris.isEmpty()) return
        // concatMapSingle handles one uri at a time and keeps their order; each copy runs on the
        // computation scheduler, while the storage write and the list change run on the UI
        // scheduler.
        addToDisposable(
            Observable.fromIterable(uris.take(free))
                .concatMapSingle { uri -> ImageUtil.createTempFileSingle(context, uri, draft.id).subscribeOn(schedulers.computation()) }
                .observeOn(schedulers.ui())
                .map { file ->
                    val adImage = AdImage(file.absolutePath, true, draft.id).apply {
                        isUploaded = false
                        imageId = -1
                        // The nanosecond timestamp is the key that later finds this row for
                        // removal, reordering, cropping and upload.
                        timestamp = System.nanoTime()
                        // Taken before the add, so the new image gets the next free index at the
                        // end.
                        localOrder = images.size
                    }
                    realm.executeTransaction { it.copyToRealm(adImage) }
                    images.add(adImage)
                    adImage
                }
                .toList()
                .subscribe({ bindImages() }, {
                    // Images added before the failure stay in the list and in storage, so the grid
                    // is still redrawn.
                    Timber.e(it)
                    bindImages()
                })
        )
    }

    // endregion

    // region editing

    fun removeImageClicked(image: AdImage) {
        // Matches by timestamp because the view passes its own copy, not an object from this list.
        images.removeAll { it.timestamp == image.timestamp }
        realm.executeTransaction { realm ->
            realm.where(AdImage::class.java)
                .equalTo("timestamp", image.timestamp)
                .equalTo("mAdvertId", image.advertId)
                .findFirst()
                ?.deleteFromRealm()
        }
        // Closes the gap in localOrder: removing the middle one of three leaves orders 0 and 1.
        updateLocalOrder()
        bindImages()
    }

    /**
     * Adopts the order the user dragged the photos into.
     */
    fun itemMoved(reordered: List<AdImage>) {
        // Takes a copy, so the adapter's list and this one do not share changes.
        images = ArrayList(reordered)
        updateLocalOrder()
    }

    private fun updateLocalOrder() {
        // Writes the index to both the detached copy and the stored row in one transaction.
        realm.executeTransaction {
            images.forEachIndexed { index, image ->
                image.localOrder = index
                getStoredImage(image.timestamp)?.localOrder = index
            }
        }
    }

    fun onPhotoClicked(image: AdImage) {
        // A photo not found in the list, for instance one removed meanwhile, is ignored and no
        // crop starts.
        selectedImage = images.firstOrNull { it.timestamp == image.timestamp } ?: return
        viewState.checkCropPermissions()
    }

    /**
     * The crop screen opens on the selected photo: a local file, or the server url of one already
     * uploaded.
     */
    fun onCropPermissionResult(granted: Boolean) {
        val image = selectedImage ?: return
        if (!granted) {
            clearSelectedImage()
            return
        }
        val url = image.url ?: return
        // Local photos are opened as a file uri from their stored path; uploaded ones by their
        // server url.
        val uri = if (image.isLocal) Uri.fromFile(File(FileUtil.convertFilePathToPath(url))) else Uri.parse(url)
        viewState.startCropScreen(uri)
    }

    /**
     * The cropped picture replaces the selected photo in its place and must be uploaded again.
     */
    fun retrievedCroppedImage(context: Context, uri: Uri) {
        val draft = draftItem ?: return
        // The selection is read before the async copy, so the result applies to the photo tapped
        // even if the field is cleared meanwhile.
        val selected = selectedImage ?: return
        addToDisposable(
            ImageUtil.createTempFileSingle(context, uri, draft.id)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribe({ file ->
                    realm.executeTransaction {
                        images.filter { it.timestamp == selected.timestamp }.forEach { image ->
                            image.url = file.absolutePath
                            image.isLocal = true
                            image.isUploaded = false
                            // Marking it not uploaded with imageId -1 lets getImages(true) pick it
                            // up for the next upload.
                            image.imageId = -1
                        }
                        getStoredImage(selected.timestamp)?.apply {
                            url = file.absolutePath
                            isLocal = true
                            isUploaded = false
                            imageId = -1
                        }
                    }
                    clearSelectedImage()
                    // The photo keeps its timestamp and localOrder, so it stays in its place in
                    // the grid.
                    bindImages()
                }, {
                    Timber.e(it)
                    clearSelectedImage()
                })
        )
    }

    fun clearSelectedImage() {
        selectedImage = null
    }

    // endregion

    // region next step

    override fun onNextActionClicked() {
        val draft = draftItem ?: return
        // Read from storage, where only rows still marked not uploaded are returned.
        val forUpload = getImages(true)
        if (forUpload.isEmpty()) {
            // With nothing to send, the draft ids are rebuilt and validated at once.
            validateAndGoOn()
            return
        }
        // Uploads run one at a time, in display order; a failure stops the chain, and the photos
        // sent before it stay marked uploaded, so a retry sends only the rest.
        addToDisposable(
            Observable.fromIterable(forUpload)
                .concatMapSingle { image -> uploadImage(image) }
                .observeOn(schedulers.ui())
                .map { (image, uploaded) -> processUploadedImage(draft.id, image, uploaded) }
                .toList()
                .doOnSubscribe { viewState.showLoadingProgress(true) }
                .subscribe({
                    viewState.showLoadingProgress(false)
                    validateAndGoOn()
                }, {
                    viewState.showLoadingProgress(false)
                    processError(it)
                })
        )
    }

    private fun validateAndGoOn() {
        val draft = draftItem ?: return
        // The query does not exclude floor plans, so their uploaded ids are added too; rows with
        // imageId -1 or not uploaded are skipped.
        realm.executeTransaction { realm ->
            // The uploaded ids follow the order of the photos on screen.
            draft.setUpdloadedImages("")
            realm.where(AdImage::class.java)
                .equalTo("mAdvertId", draft.id)
                .sort("localOrder")
                .findAll()
                .filter { it.isUploaded && it.imageId > 0 }
                .forEach { draft.addUploadedImageId(it.imageId) }
        }
        validateAdvert()
    }

    /**
     * Called by the view when the server found nothing wrong with the photos.
     */
    fun goToNextScreen() {
        val draft = draftItem ?: return
        val adType = type ?: return
        // The order of the cases matters: edit mode wins over everything, then the all-categories
        // flag, then the type. Example: a new THINGS advert not from all categories asks for
        // category suggestions.
        when {
            isEditMode -> openNextScreen()
            isFromAllCategories -> withCategory(draft.category) { category ->
                viewState.openNextScreenFromAllCategories(draft.id, adType, category, isEditMode)
            }
            adType.slug == Slug.THINGS -> loadSuggestedCategoryByPhoto()
            adType.slug == Slug.AUTO -> viewState.openCategoryScreen(adType.id, draft.id, adType, isEditMode)
            else -> withCategory(draft.category) { category ->
                viewState.openNextScreen(draft.id, adType, category, isBusinessAccount, isEditMode, category.isFloorPlanEnable)
            }
        }
    }

    /**
     * Errors in loading the category go to processError and no screen opens.
     */
    private fun withCategory(categoryId: Int, action: (Category) -> Unit) {
        addToDisposable(
            categoryInteractor.getCategory(categoryId)
                .observeOn(schedulers.ui())
                .subscribe({ action(it) }, { processError(it) })
        )
    }

    /**
     * The first uploaded photo is used to suggest categories; with none, or on failure, the full
     * category list of the type opens.
     */
    private fun loadSuggestedCategoryByPhoto() {
        val draft = draftItem ?: return
        val adType = type ?: return
        // The first stored id is used; a value that is not a number counts as none.
        val firstImageId = draft.uploadedImageId.firstOrNull()?.toIntOrNull()
        if (firstImageId == null) {
            viewState.openCategoryScreen(adType.id, draft.id, adType, isEditMode)
            return
        }
        addToDisposable(
            adInteractor.suggestedByImage(firstImageId, adType.id)
                .doOnSubscribe { viewState.showLoadingProgress(true) }
                .doFinally { viewState.showLoadingProgress(false) }
                .subscribe({ suggested ->
                    if (suggested.isEmpty()) {
                        viewState.openCategoryScreen(adType.id, draft.id, adType, isEditMode)
                    } else {
                        viewState.openSuggestedScreen(draft.id, adType, suggested)
                    }
                }, {
                    Timber.e(it)
                    viewState.openCategoryScreen(adType.id, draft.id, adType, isEditMode)
                })
        )
    }

    private fun uploadImage(image: AdImage): Single<Pair<AdImage, UploadedImage>> {
        val file = File(FileUtil.convertFilePathToPath(image.url))
        // Every file is sent with the image/jpeg type; the upload runs on the io scheduler and the
        // result is paired with its image so the next step knows which row to mark.
        return commonRepository.uploadImageRx(file.asRequestBody("image/jpeg".toMediaType()))
            .subscribeOn(schedulers.io())
            .map { uploaded -> image to uploaded }
    }

    private fun processUploadedImage(advertId: Int, image: AdImage, uploaded: UploadedImage): AdImage {
        // The stored row is found by timestamp and the given advert id; if it is gone, only the
        // copy is marked.
        realm.executeTransaction { realm ->
            val stored = realm.where(AdImage::class.java)
                .equalTo("timestamp", image.timestamp)
                .equalTo("mAdvertId", advertId)
                .findFirst()
            stored?.imageId = uploaded.id
            stored?.isUploaded = true
        }
        image.imageId = uploaded.id
        image.isUploaded = true
        return image
    }

    // endregion

    /**
     * notUploadedOnly gives just the photos still to be sent. Both lists are in localOrder and are
     * detached copies, so changes must also be written to the stored rows.
     */
    private fun getImages(notUploadedOnly: Boolean): MutableList<AdImage> {
        // Without a draft the list is empty, which the callers read as no photos.
        val draft = draftItem ?: return ArrayList()
        val query = realm.where(AdImage::class.java)
            .equalTo("mAdvertId", draft.id)
            .equalTo("isFloorPlan", false)
        if (notUploadedOnly) query.equalTo("mUploaded", false)
        return realm.copyFromRealm(query.sort("localOrder").findAll())
    }

    private fun getStoredImage(timestamp: Long): AdImage? {
        // Returns a stored row, whose fields may be changed only inside a realm transaction;
        // without a draft it returns null.
        val draft = draftItem ?: return null
        return realm.where(AdImage::class.java)
            .equalTo("timestamp", timestamp)
            .equalTo("mAdvertId", draft.id)
            .findFirst()
    }

    companion object {
        private const val DEFAULT_MAX_PHOTO_COUNT = 8
    }
}
