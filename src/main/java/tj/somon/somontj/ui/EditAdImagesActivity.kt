/*
 * Lets the user edit a draft advert's photos. It loads a photo limit from user settings and the
 * draft's images, then shows them in a two-column grid the user can reorder by dragging. New
 * pictures can come from a custom gallery, the system picker or the camera, and an existing
 * picture can be cropped. Every added or cropped picture is first copied to a temp file and then
 * enters the shared `images` list as a local AdImage, which feeds both the adapter and the save.
 * Saving renumbers the order, saves the whole list, uploads only local entries and then closes
 * with RESULT_OK.
 */
package tj.somon.somontj.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.sangcomz.fishbun.FishBun
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import javax.inject.Inject
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.Application
import tj.somon.somontj.Environment
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityEditPhotosBinding
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.extension.color
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.extension.parseCustomGalleryUri
import tj.somon.somontj.extension.showPermissionRationalDialog
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.createadvert.photo.picker.PhotoChooseSourceListener
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceChooserFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceItem
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceType
import tj.somon.somontj.presentation.createadvert.photo.picker.getUriForFile
import tj.somon.somontj.presentation.createadvert.ui.AdImageAdapter
import tj.somon.somontj.presentation.createadvert.ui.ImageAdapterListening
import tj.somon.somontj.presentation.global.MediaPermissionCallback
import tj.somon.somontj.utils.FileUtil
import tj.somon.somontj.utils.ImageUtil
import tj.somon.somontj.utils.PhotoGridSpacingItemDecoration
import tj.somon.somontj.utils.SimpleItemTouchHelperCallback

/**
 * Implements PhotoChooseSourceListener so that photoSourceSelected receives the source picked in
 * the chooser shown by showImagePickers.
 */
class EditAdImagesActivity : BaseActivity(), PhotoChooseSourceListener {

    @Inject
    lateinit var schedulers: SchedulersProvider

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    @Inject
    lateinit var advertInteractor: AdvertInteractor

    /**
     * Assigned in onCreate before initWidget; loaderIsGone reads it, so no listener may fire
     * before onCreate.
     */
    lateinit var binding: ActivityEditPhotosBinding
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var adapter: AdImageAdapter

    /**
     * Stays -1 when the intent lacks the extra, and is then passed to the interactors and
     * temp-file helpers unchanged.
     */
    private var advertId = -1
    /**
     * Starts at 8 and is replaced by the settings value in loadDraft; it hides the add block and
     * caps gallery picks.
     */
    private var maxPhotoCount = 8
    /**
     * Working list in display order; entries are matched by timestamp rather than by instance.
     */
    private var images = mutableListOf<AdImage>()
    /**
     * Item being cropped, set in onPhotoClicked and replaced in place by handleCropSuccessResult.
     */
    private var selectedImage: AdImage? = null
    /**
     * Original remote URL of an item whose url was swapped for a downloaded copy;
     * cropImageLauncher restores it when a crop does not succeed.
     */
    private var selectedImageServerUrl: String? = null
    /**
     * Kept because TakePicture reports only a success flag, not where the photo went.
     */
    private var selectedMediaUri: Uri? = null

    companion object {
        /**
         * The extra key must match the one read in onCreate.
         */
        fun getIntent(context: Context, draftId: Int): Intent {
            return Intent(context, EditAdImagesActivity::class.java)
                .putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", draftId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before loadDraft touches the interactors.
        Application.instance.componentHolder.appComponent.inject(this)
        binding = ActivityEditPhotosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableToolbarWithHomeAsUp()
        // initWidget must run first because the load's success path calls adapter.swapItems.
        initWidget()
        advertId = intent.getIntExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", -1)
        loadDraft(advertId)
    }

    private fun loadDraft(advertId: Int) {
        // Fetches settings first, then the draft's images, with the loader shown for the whole
        // chain. A network failure shows a fixed message; other errors show their localized
        // message, or a generic one if that is null.
        disposeOnDestroy(
            settingsInteractor.userSettings()
                .doOnSuccess { settings ->
                    val photoCount = settings.advertImagesCount
                    // A settings value of 0 falls back to 8, while 12 is used as given.
                    maxPhotoCount = if (photoCount != 0) photoCount else 8
                }
                .observeOn(schedulers.ui())
                .flatMap { advertInteractor.getAdImages(advertId) }
                .doOnSubscribe { binding.loader.isVisible = true }
                .doFinally { binding.loader.isVisible = false }
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onSuccess = {
                        images.addAll(it)
                        swapItems(it)
                    },
                    onError = {
                        val message = if (ErrorHandling.isNetworkException(it)) getString(R.string.error_no_network) else it.localizedMessage
                        showCropError(message ?: getString(R.string.error))
                    }
                )
        )
    }

    /**
     * Called after each insert, replace or removal so the grid and the add block stay in step with
     * `images`.
     */
    private fun swapItems(list: List<AdImage>) {
        adapter.swapItems(list)
        showAddPhotoBlock(list.size)
    }

    private fun initWidget() {
        binding.addPhotoContainer.setSingleOnClickListener {
            // Taps are ignored while a load or save is running.
            when (!loaderIsGone()) {
                true -> return@setSingleOnClickListener
                else -> checkImagePermissions()
            }
        }

        binding.btnNextAction.setSingleOnClickListener {
            // Disabled to block a double submit; only the error path enables it again, since
            // success finishes the activity.
            binding.btnNextAction.isEnabled = false
            saveImages()
        }

        binding.rvImages.layoutManager = GridLayoutManager(this, 2)
        val itemDecoration = resources.getDimensionPixelOffset(R.dimen.listPhotoSpacing)
        // The span count of 2 must match the GridLayoutManager above.
        binding.rvImages.addItemDecoration(PhotoGridSpacingItemDecoration(2, itemDecoration, false))
        adapter = AdImageAdapter(
            object : ImageAdapterListening {
                override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                    // Each adapter callback is dropped while the loader is visible, so the list
                    // cannot change during a save.
                    if (loaderIsGone()) itemTouchHelper.startDrag(viewHolder)
                }

                override fun onItemMoved(items: List<AdImage>) {
                    if (loaderIsGone()) itemMoved(items)
                }

                override fun onItemClick(image: AdImage) {
                    if (loaderIsGone()) onPhotoClicked(image)
                }

                override fun onItemRemove(image: AdImage) {
                    if (loaderIsGone()) removeImageClicked(image)
                }
            }
        )
        binding.rvImages.adapter = adapter
        val callback = SimpleItemTouchHelperCallback(adapter)
        // The callback forwards drag gestures to the adapter, which then reports the new order
        // through onItemMoved.
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.rvImages)
    }

    private fun saveImages() {
        // Renumbers localOrder to the current positions, so three images get 0, 1 and 2.
        updateImagesLocalOrder(images)
        // Taken once before subscribing, so a retry recomputes it from the list as it is then.
        val needUploadImages = images.filter { it.isLocal }

        // The upload starts only after saveAdImages completes, and is skipped when no local images
        // exist. The retry button reruns both steps from scratch.
        disposeOnDestroy(
            advertInteractor.saveAdImages(advertId, images)
                .andThen(
                    if (needUploadImages.isEmpty()) {
                        Completable.complete()
                    } else {
                        advertInteractor.uploadAdImages(needUploadImages)
                    }
                )
                .doOnSubscribe { binding.loader.isVisible = true }
                .doFinally { binding.loader.isVisible = false }
                .subscribeBy(
                    onComplete = {
                        closeScreen()
                    },
                    onError = {
                        binding.btnNextAction.isEnabled = true

                        val message = if (ErrorHandling.isNetworkException(it)) getString(R.string.error_no_network) else it.localizedMessage
                        val title = getString(R.string.error)
                        val positiveButton = getString(R.string.action_retry)
                        val positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                            saveImages()
                            dialog.dismiss()
                        }
                        val negativeButton = getString(R.string.exit)
                        val negativeListener = DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        }
                        val onCancelListener = null
                        AlertDialogFactory.createDialog(
                            this,
                            title,
                            message,
                            positiveButton,
                            positiveListener,
                            negativeButton,
                            negativeListener,
                            onCancelListener
                        )
                    }
                )
        )
    }

    /**
     * The caller sees RESULT_OK only after a completed save.
     */
    private fun closeScreen() {
        setResult(RESULT_OK)
        finish()
    }

    private fun showAddPhotoBlock(imagesCount: Int) {
        // With a limit of 8, eight images hide the add block and seven show it.
        binding.photoGroup.isVisible = imagesCount < maxPhotoCount
    }

    private fun removeImageClicked(image: AdImage) {
        // The item is located by timestamp, removed, and the grid is refreshed.
        val index = images.indexOfFirst { it.timestamp == image.timestamp }
        images.removeAt(index)
        swapItems(images)
    }

    private fun onPhotoClicked(image: AdImage) {
        selectedImage = images.firstOrNull { it.timestamp == image.timestamp }

        // A local image's url is a file path, so it is cropped directly; the server URL is cleared
        // so a cancelled crop restores nothing.
        if (image.isLocal) {
            selectedImageServerUrl = null
            image.url?.let {
                val imageUri: Uri? = Uri.fromFile(File(it))
                if (imageUri != null) {
                    startCrop(imageUri)
                } else {
                    showCropError(getString(R.string.create_ad_pick_image_error))
                }
            }
        } else {
            // A remote image is downloaded first, and its server URL is remembered so it can be
            // put back if the crop is cancelled.
            selectedImageServerUrl = image.url
            disposeOnDestroy(
                saveUploadedImageSingle(advertId, image.url)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .subscribeBy(
                        onSuccess = { imageUri: Uri ->
                            // Save image filepath to edit it later on crop callback
                            selectedImage?.url = imageUri.toString()
                            startCrop(imageUri)
                        },
                        onError = {
                            selectedImageServerUrl = null
                            showCropError(getString(R.string.create_ad_pick_image_error))
                        }
                    )
            )
        }
    }

    /**
     * The adapter already shows the new order, so only `images` and localOrder are updated, with
     * no swapItems call.
     */
    private fun itemMoved(list: List<AdImage>) {
        images.clear()
        images.addAll(list)
        updateImagesLocalOrder(list)
    }

    private fun updateImagesLocalOrder(images: List<AdImage>) {
        images.forEachIndexed { index, item ->
            item.localOrder = index
        }
    }

    /**
     * The download blocks inside fromCallable, which is why the caller subscribes on io; an I/O
     * failure reaches onError.
     */
    private fun saveUploadedImageSingle(advertId: Int, imageUrl: String): Single<Uri> {
        return Single.fromCallable {
            val file = FileUtil.createTmpFile(this, advertId, "jpg")
            // Always download the image over https
            URL(imageUrl.replace("http://", "https://")).openStream().use { input ->
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }
            // A content URI under the app's ".fileprovider" authority is returned, rather than a
            // file path, for the cropper to open.
            FileProvider.getUriForFile(this@EditAdImagesActivity.applicationContext, this@EditAdImagesActivity.applicationContext.packageName + ".fileprovider", file)
        }
    }

    /**
     * RESIZE_INSIDE scales the result to fit within 1200×1200, keeping its aspect ratio; zero
     * padding makes the crop window start over the whole image.
     */
    private fun startCrop(imageUri: Uri) {
        cropImageLauncher.launch(
            CropImageContractOptions(
                uri = imageUri,
                cropImageOptions = CropImageOptions().apply {
                    allowFlipping = false
                    guidelines = CropImageView.Guidelines.OFF
                    activityTitle = getString(R.string.activity_edit_photo)
                    cropMenuCropButtonTitle = getString(R.string.action_confirm)
                    initialCropWindowPaddingRatio = 0f
                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                    outputRequestHeight = 1200
                    outputRequestWidth = 1200
                    outputCompressQuality = 100
                }
            )
        )
    }

    // region Image add logic

    private fun checkImagePermissions() {
        // Only permissions not yet granted are requested; if none are missing, the chooser opens
        // at once.
        val permissions = Environment.getNotGrantedPermissions(this, Environment.getCameraPermissions(false))
        if (permissions.isEmpty()) {
            showImagePickers()
        } else {
            imagePermissionLauncher.launch(permissions)
        }
    }

    private fun showImagePickers() {
        SourceChooserFragment.newInstance().show(supportFragmentManager)
    }

    /**
     * Each source starts its own launcher, and any other value is ignored.
     */
    override fun photoSourceSelected(type: SourceType, source: SourceItem) {
        when (source) {
            SourceItem.GALLERY -> {
                openCustomGallery()
            }
            SourceItem.FROM_DEVICE -> {
                imageLauncher.launch("image/*")
            }
            SourceItem.CAMERA -> {
                startCamera()
            }
            else -> Unit
        }
    }
    // endregion

    // region Image handling

    private fun openCustomGallery() {
        FishBun.with(this@EditAdImagesActivity)
            .setImageAdapter(GlideAdapter())
            .setIsUseDetailView(false)
            .setMaxCount(maxPhotoCount - adapter.itemCount)
            .setMinCount(1)
            .setPickerSpanCount(4)
            .setActionBarColor(color(R.color.secondary_bg), color(R.color.alt_secondary_bg), false)
            .setActionBarTitleColor(color(R.color.primary_text))
            .setAlbumSpanCount(2, 4)
            .setButtonInAlbumActivity(false)
            .setReachLimitAutomaticClose(true)
            .setHomeAsUpIndicatorDrawable(drawable(R.drawable.ic_chevron_left_primary_24dp))
            .setActionBarTitle(getString(R.string.ad_gallery_choose_title))
            .setAllViewTitle(getString(R.string.ad_gallery_choose_title))
            .setSelectCircleStrokeColor(color(R.color.primary_accent))
            .setIsShowCount(true)
            .startAlbumWithActivityResultCallback(finBunLauncher)
    }

    /**
     * The camera writes its photo to this URI, which imageCaptureLauncher reads back.
     */
    private fun startCamera() {
        // Save selected image uri to use in camera callback
        val uri = getUriForFile(advertId, SourceType.IMAGE)
        selectedMediaUri = uri
        imageCaptureLauncher.launch(uri)
    }

    private fun handleFishBunResult(data: Intent) {
        // Each picked URI is copied and appended on its own.
        data.parseCustomGalleryUri()
            .forEach { uri -> handleLauncherResult(uri = uri) }
    }

    /**
     * The cropped file replaces selectedImage and keeps its imageId. An error toast is shown if
     * nothing is selected or the result has no URI.
     */
    private fun handleCropSuccessResult(result: CropImageView.CropResult) {
        val uri: Uri? = result.uriContent
        when (val image = selectedImage) {
            null -> showCropError(getString(R.string.create_ad_pick_image_error))
            else -> {
                if (uri != null) {
                    try {
                        handleLauncherResult(uri, image.imageId, image)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    showCropError(getString(R.string.create_ad_pick_image_error))
                }
            }
        }
    }

    private fun showCropError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show()
    }

    /**
     * With the default imageId -1 and a null image, the copy is appended as new. The copy runs on
     * the computation scheduler, and the list is updated on the UI thread.
     */
    private fun handleLauncherResult(uri: Uri, imageId: Int = -1, image: AdImage? = null) {
        disposeOnDestroy(
            ImageUtil.createTempFileSingle(this, uri, advertId)
                .map { it.absolutePath }
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onSuccess = { path ->
                        addImage(imageId, path, image)
                    },
                    onError = {
                        showCropError(getString(R.string.create_ad_pick_image_error))
                    }
                )
        )
    }

    private fun addImage(imageId: Int, path: String, image: AdImage?) {
        // The index is -1 when no image is given or it is no longer in the list.
        val imageIndex = images.indexOfFirst { image != null && it.timestamp == image.timestamp }
        var uploadImage = AdImage(path, true, advertId)
        uploadImage = uploadImage.apply {
            this.imageId = imageId
            // A fresh timestamp becomes the new identity for later matching.
            timestamp = System.currentTimeMillis()
            // Replacing the item at index 2 keeps order 2, while appending to five images gives
            // order 5.
            localOrder = if (imageIndex != -1) imageIndex else images.size
        }
        when (imageIndex) {
            -1 -> images.add(uploadImage)
            else -> images[imageIndex] = uploadImage
        }

        swapItems(images)
    }
    // endregion

    private val imageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { result ->
        result?.let {
            handleLauncherResult(it)
        }
    }

    /**
     * The photo is used only if capture succeeded, read from the stored URI.
     */
    private val imageCaptureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isCaptured ->
        if (isCaptured) selectedMediaUri?.let {
            handleLauncherResult(it)
        }
    }

    /**
     * The result value is unused; permissions are rechecked, and if some are still missing a
     * rationale dialog can open system settings.
     */
    private val imagePermissionLauncher = registerForActivityResult(MediaPermissionCallback()) { result ->
        val permissions = Environment.getNotGrantedPermissions(this, Environment.getCameraPermissions(false))
        if (permissions.isNullOrEmpty()) {
            showImagePickers()
        } else {
            showPermissionRationalDialog { intent ->
                imagePermissionSettingsLauncher.launch(intent)
            }
        }
    }

    /**
     * On return from settings, this checks the read permission set rather than the camera set, and
     * does nothing unless all of them are granted.
     */
    private val imagePermissionSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val permissions = Environment.getNotGrantedPermissions(this, Environment.getReadPermissions())
        if (permissions.isNullOrEmpty()) {
            showImagePickers()
        }
    }

    /**
     * On failure or cancel, the remote URL is put back on the item, undoing the swap made in
     * onPhotoClicked.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            handleCropSuccessResult(result)
        } else {
            selectedImageServerUrl?.let { selectedImage?.url = it }
            selectedImageServerUrl = null
        }
    }

    /**
     * Only a RESULT_OK return that carries data is processed.
     */
    private val finBunLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let {
                handleFishBunResult(it)
            }
        }
    }

    /**
     * Setting isVisible to false makes the view GONE, so this is true only while no load or save
     * is running.
     */
    private fun loaderIsGone(): Boolean = binding.loader.visibility == View.GONE
}
