/*
 * Hosts the photo step's screen and does the Android side of it for AdAddPhotoPresenter: it owns
 * the photo grid, the permission requests and the launchers for camera, gallery, file picker and
 * crop screen, and hands each result to the presenter. The presenter keeps the image list and
 * calls back through AdAddPhotoContract.View to redraw the grid or to navigate. Camera and gallery
 * picks go from the source chooser to a permission launcher, then to the presenter, and back to
 * loadFromCamera or loadImageFromStorage, which open the picker. The file picker opens straight
 * from its own permission result. The camera target uri lives in the presenter and is also written
 * to the instance state, so a photo taken while the fragment is recreated can still be read back.
 */
package tj.somon.somontj.presentation.createadvert.photo

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.json.JSONObject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.Environment
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentAdAddPhotoBinding
import tj.somon.somontj.extension.parseCustomGalleryUri
import tj.somon.somontj.extension.showPermissionRationalDialog
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.Slug
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.PhotoChooseSourceListener
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceChooserFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceItem
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceType
import tj.somon.somontj.presentation.createadvert.photo.picker.getUriForFile
import tj.somon.somontj.presentation.createadvert.ui.AdImageAdapter
import tj.somon.somontj.presentation.createadvert.ui.ImageAdapterListening
import tj.somon.somontj.presentation.global.MediaPermissionCallback
import tj.somon.somontj.utils.PhotoGridSpacingItemDecoration
import tj.somon.somontj.utils.SimpleItemTouchHelperCallback
import tj.somon.somontj.utils.Views

/**
 * Photo step of ad creation: photos from the camera, the gallery or files, shown in a grid that
 * can be reordered by dragging; a tap crops a photo, the cross removes it.
 */
class AdAddPhotoFragment : BaseAdFragment(), AdAddPhotoContract.View, PhotoChooseSourceListener {

    /**
     * Navigates to the following steps; used by the openXxx view methods and by
     * backToFinishScreen.
     */
    @Inject
    lateinit var router: Router

    /**
     * The injected instance that providePresenter hands to Moxy; the screen itself talks only to
     * presenter.
     */
    @Inject
    lateinit var ignoredPresenter: AdAddPhotoPresenter

    /**
     * Set by Moxy through the presenters binder, so the same presenter is kept across
     * configuration changes while the views come and go.
     */
    @InjectPresenter
    lateinit var presenter: AdAddPhotoPresenter

    /**
     * Non-null only between onCreateView and onDestroyView; every view method reads it with ?., so
     * presenter calls that arrive without a view change nothing.
     */
    private var binding: FragmentAdAddPhotoBinding? = null
    private var adapter: AdImageAdapter? = null
    /**
     * onStartDrag reads this field only when a drag begins, so it may be assigned after the
     * adapter that uses it is built.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Moxy calls this only when it has no presenter stored for this screen; otherwise the kept
     * instance is bound and ignoredPresenter goes unused.
     */
    @ProvidePresenter
    fun providePresenter(): AdAddPhotoPresenter = ignoredPresenter

    override val layoutRes: Int
        get() = R.layout.fragment_ad_add_photo

    override val toolbarTitle: String
        get() = getString(R.string.ad_component_photo)

    // region launchers (registered while the fragment is created, as the result API requires)

    private val cameraPermissionLauncher = registerForActivityResult(MediaPermissionCallback()) { granted ->
        presenter.onCameraPermissionResult(granted)
    }

    /**
     * The presenter answers with loadImageFromStorage, passing the grant and the number of free
     * places.
     */
    private val galleryPermissionLauncher = registerForActivityResult(MediaPermissionCallback()) { granted ->
        presenter.onStoragePermissionResult(granted)
    }

    /**
     * This source skips the presenter: a grant opens the system picker for the image mime type at
     * once, a refusal shows the rationale.
     */
    private val filesPermissionLauncher = registerForActivityResult(MediaPermissionCallback()) { granted ->
        if (granted) filesLauncher.launch(SourceType.IMAGE.mimeType) else showPermissionRational()
    }

    /**
     * The answer goes to the presenter, which opens the crop screen for the photo picked by
     * onPhotoClicked or, when refused, forgets that selection.
     */
    private val cropPermissionLauncher = registerForActivityResult(MediaPermissionCallback()) { granted ->
        presenter.onCropPermissionResult(granted)
    }

    /**
     * Opens the settings screen from the rationale dialog; the result is ignored, because every
     * new pick asks for the permission again.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * TakePicture only reports whether the picture was written; comparing with true treats a null
     * result as not captured, and the presenter reads the file from the uri it saved.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isCaptured ->
        presenter.retrievedCameraResult(requireContext(), isCaptured == true)
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any result other than RESULT_OK, such as a cancelled gallery, adds nothing.
            result.data?.let { presenter.addLocalImages(requireContext(), it.parseCustomGalleryUri()) }
        }
    }

    /**
     * A null or empty list, as when the picker is closed without a choice, adds nothing.
     */
    private val filesLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (!uris.isNullOrEmpty()) presenter.addLocalImages(requireContext(), uris)
    }

    private val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        val uri = result.uriContent
        // A failed or cancelled crop, or one without an output uri, drops the selection so a later
        // crop cannot apply to the old photo.
        if (result.isSuccessful && uri != null) {
            presenter.retrievedCroppedImage(requireContext(), uri)
        } else {
            presenter.clearSelectedImage()
        }
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because providePresenter returns ignoredPresenter,
        // a lateinit field that throws if read before it is set.
        createAdComponent.inject(this)
        super.onCreate(savedInstanceState)
        transitArgumentToPresenter(presenter)
        // A missing argument or bundle counts as false.
        presenter.setIsFromAllCategories(arguments?.getBoolean(ARG_FROM_ALL_CATEGORIES, false) ?: false)
        // Restores the camera target after the fragment was recreated, so the camera result can
        // still find the file.
        savedInstanceState?.getParcelable<Uri>(STATE_CAMERA_URI)?.let { presenter.saveCameraUri(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentAdAddPhotoBinding.inflate(inflater, container, false).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // SPAN_COUNT gives a grid of two columns.
        binding.rvPhotos.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        val spacing = resources.getDimensionPixelOffset(R.dimen.listPhotoSpacing)
        binding.rvPhotos.addItemDecoration(PhotoGridSpacingItemDecoration(SPAN_COUNT, spacing, false))
        val imageAdapter = AdImageAdapter(object : ImageAdapterListening {
            override fun onItemClick(adImage: AdImage) {
                presenter.onPhotoClicked(adImage)
            }

            override fun onItemRemove(adImage: AdImage) {
                presenter.removeImageClicked(adImage)
            }

            // The adapter reports its new order after a drag; the presenter adopts it and
            // renumbers localOrder in storage.
            override fun onItemMoved(imgUrls: List<AdImage>) {
                presenter.itemMoved(imgUrls)
            }

            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                itemTouchHelper?.startDrag(viewHolder)
            }
        })
        adapter = imageAdapter
        binding.rvPhotos.adapter = imageAdapter
        // SimpleItemTouchHelperCallback works on the adapter, so dragging reorders the adapter's
        // items and ends in onItemMoved.
        itemTouchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(imageAdapter)).apply {
            attachToRecyclerView(binding.rvPhotos)
        }
        binding.addPhotoContainer.setSingleOnClickListener { showImagePickers() }
        binding.btnNextAction.setSingleOnClickListener { handleNextBtnClick() }
        sendPostAdStepEvent(presenter, "photo")
        // Reloads the images from storage every time the view is built, so the grid matches the
        // stored draft after returning to this step.
        presenter.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The uri is non-null only between loadFromCamera and the camera result, so it is saved
        // only while the camera is open.
        presenter.getCameraUri()?.let { outState.putParcelable(STATE_CAMERA_URI, it) }
    }

    override fun onDestroyView() {
        // The presenter is told first, while the fields are still set; clearing adapter and
        // binding afterwards lets later view calls do nothing instead of touching destroyed views.
        presenter.onDetach()
        itemTouchHelper = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun showImagePickers() {
        // The chooser reports the choice back through photoSourceSelected, which this fragment
        // implements.
        SourceChooserFragment.newInstance(SourceType.IMAGE).show(childFragmentManager)
    }

    override fun photoSourceSelected(type: SourceType, source: SourceItem) {
        when (source) {
            SourceItem.CAMERA -> cameraPermissionLauncher.launch(Environment.getCameraPermissions(false))
            SourceItem.GALLERY -> galleryPermissionLauncher.launch(Environment.getReadPermissions())
            // Files and the gallery ask for the same read permissions but use separate launchers,
            // because their results lead to different pickers.
            SourceItem.FROM_DEVICE -> filesPermissionLauncher.launch(Environment.getReadPermissions())
            else -> Unit
        }
    }

    private fun showPermissionRational() {
        activity?.showPermissionRationalDialog { intent -> settingsLauncher.launch(intent) }
    }

    override fun onNextActionClick() {
        presenter.onNextActionClicked()
    }

    // region AdAddPhotoContract.View

    override fun loadImageFromStorage(permissionGranted: Boolean, maxPhotoCount: Int) {
        // A refusal shows the rationale dialog with a way to the settings instead of opening the
        // gallery.
        if (!permissionGranted) {
            showPermissionRational()
            return
        }
        // With no free places left, nothing opens.
        if (maxPhotoCount <= 0) return
        val current = adapter?.itemCount ?: 0
        // Example: 5 photos in the grid and a free count of 3 gives openCustomGallery(8, 5, ...),
        // the first value being the presenter's limit of 8.
        openCustomGallery(current + maxPhotoCount, current, galleryLauncher)
    }

    override fun loadFromCamera(draftItemId: Int, permissionGranted: Boolean) {
        if (!permissionGranted) {
            showPermissionRational()
            return
        }
        val uri = requireContext().getUriForFile(draftItemId, SourceType.IMAGE)
        // TakePicture reports only success, so the target uri is kept to read it back.
        presenter.saveCameraUri(uri)
        cameraLauncher.launch(uri)
    }

    override fun changeBtnTitle(isChangeTitle: Boolean) {
        // Any photo in the grid turns the button to "next"; with none it reads as "skip".
        binding?.btnNextAction?.setText(if (isChangeTitle) R.string.create_ad_next else R.string.str_skip)
    }

    override fun startCropScreen(uri: Uri) {
        // The crop result is scaled to fit inside 1200 by 1200 pixels with its aspect ratio kept,
        // saved at full quality, and the crop window starts over the whole picture.
        cropLauncher.launch(
            CropImageContractOptions(
                uri = uri,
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

    /**
     * Reading the photo for cropping needs the same read permissions as the gallery.
     */
    override fun checkCropPermissions() {
        cropPermissionLauncher.launch(Environment.getReadPermissions())
    }

    override fun openCategoryScreen(rubricTypeId: Int, draftItemId: Int, type: AdType, isEditMode: Boolean) {
        router.navigateTo(Screens.AdCategoryScreen(rubricTypeId, draftItemId, type, isEditMode))
    }

    override fun openSuggestedScreen(draftItemId: Int, type: AdType, suggested: List<Suggested>) {
        router.navigateTo(Screens.AdSuggestScreen(draftItemId, type, suggested))
    }

    override fun showAddPhotoBlock(showBlock: Boolean) {
        // The add block is shown only while the count is below the limit; with 8 of 8 photos it is
        // hidden.
        binding?.addPhotoContainer?.isVisible = showBlock
    }

    override fun showEmptyState(isShow: Boolean) {
        // Both texts show only while there are no photos.
        binding?.tvAdPhotoTitle?.isVisible = isShow
        binding?.tvAddPhotoDesc?.isVisible = isShow
    }

    override fun bindImages(images: List<AdImage>) {
        // The presenter always sends its own copy of the list, so the adapter may reorder what it
        // gets.
        adapter?.swapItems(images)
    }

    /**
     * The category was picked before the photos, so the flow goes on by its type.
     */
    override fun openNextScreenFromAllCategories(draftItemId: Int, type: AdType, category: Category, isEditMode: Boolean) {
        // Example: a THINGS category with IMEI check goes to the IMEI screen; REAL_ESTATE with a
        // floor plan goes to the floor plan screen; any other case without those options goes to
        // the pair step.
        val screen = when (type.slug) {
            Slug.THINGS -> if (category.isImeiCheckEnabled) {
                Screens.AdImeiScreen(draftItemId, type, isEditMode)
            } else {
                Screens.AdPairStepScreen(draftItemId, type, isEditMode)
            }
            Slug.AUTO -> Screens.AdPriceScreen(draftItemId, type, isEditMode)
            Slug.REAL_ESTATE -> if (category.isFloorPlanEnable) {
                Screens.AdFloorPlanScreen(draftItemId, type, isEditMode)
            } else {
                Screens.AdPairStepScreen(draftItemId, type, isEditMode)
            }
            else -> Screens.AdPairStepScreen(draftItemId, type, isEditMode)
        }
        router.navigateTo(screen)
    }

    override fun openNextScreen(
        draftItemId: Int,
        type: AdType,
        category: Category,
        isBusinessAccount: Boolean,
        isEditMode: Boolean,
        isFloorPlanEnable: Boolean
    ) {
        // Only isFloorPlanEnable decides the screen; the category and the business flag are not
        // read here.
        val screen = if (isFloorPlanEnable) {
            Screens.AdFloorPlanScreen(draftItemId, type, isEditMode)
        } else {
            Screens.AdPairStepScreen(draftItemId, type, isEditMode)
        }
        router.navigateTo(screen)
    }

    override fun openNextScreen(draftItemId: Int, type: AdType, isEditMode: Boolean) {
        // Editing from the final step goes back there.
        backToFinishScreen(router, draftItemId, type)
    }

    /**
     * Only a remark about the photos stops the step; the other fields come in later steps.
     */
    override fun checkErrors(json: JSONObject) {
        val imagesError = Views.getValidateErrorString("images", json)
        // TextUtils.isEmpty is also true for null, so the !! below only sees a non-empty string.
        if (!TextUtils.isEmpty(imagesError)) {
            showErrorDialog(imagesError!!)
        } else {
            // With no photo remark the presenter decides the next screen.
            presenter.goToNextScreen()
        }
    }

    override fun showLoadingProgress(isLoading: Boolean) {
        progressLoader?.visibility = if (isLoading) View.VISIBLE else View.GONE
        // The next button stays disabled while an upload or suggestion load runs, so it cannot
        // start a second upload.
        binding?.btnNextAction?.isEnabled = !isLoading
    }

    // endregion

    companion object {
        private const val SPAN_COUNT = 2
        /**
         * Read back in onCreate; the other argument keys are written in newInstance.
         */
        private const val ARG_FROM_ALL_CATEGORIES = "tj.somon.somontj.is_from_all_categories"
        /**
         * Holds the camera target uri across a recreation of the fragment.
         */
        private const val STATE_CAMERA_URI = "tj.somon.somontj.camera_uri"

        fun newInstance(draftItemId: Int, type: AdType?, isEditMode: Boolean, isFromAllCategories: Boolean): Fragment =
            AdAddPhotoFragment().apply {
                // The argument keys are plain strings, so any reader must use exactly these names.
                arguments = bundleOf(
                    "tj.somon.somontj.draft_item_id" to draftItemId,
                    "tj.somon.somontj.ad_type" to type,
                    "tj.somon.somontj.is_edit_mode" to isEditMode,
                    ARG_FROM_ALL_CATEGORIES to isFromAllCategories,
                )
            }
    }
}
