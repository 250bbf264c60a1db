/*
 * Runs the floor plan step of advert creation as a Moxy view, with the presenter receiving every
 * user action and every picked image. A tap on the plan area opens a source chooser, and the
 * chosen source first goes through a permission request. It then opens the camera, the custom
 * gallery or the system content picker, and the resulting Uri goes to the presenter.
 * startCropScreen opens the cropper, and a cropped Uri goes back to the presenter. The camera
 * target Uri is kept in the presenter and in the saved instance state, so a capture can finish
 * after the fragment is recreated.
 */
package tj.somon.somontj.presentation.createadvert.floorplan

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import java.io.File
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.json.JSONObject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.Environment
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentAdFloorPlanBinding
import tj.somon.somontj.extension.parseCustomGalleryUri
import tj.somon.somontj.extension.showPermissionRationalDialog
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.PhotoChooseSourceListener
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceChooserFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceItem
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceType
import tj.somon.somontj.presentation.createadvert.photo.picker.getUriForFile
import tj.somon.somontj.presentation.global.MediaPermissionCallback
import tj.somon.somontj.utils.FileUtil
import tj.somon.somontj.utils.Views

/**
 * Floor plan of a real estate advert: one picture, taken or picked, cropped, shown with a remove
 * button.
 */
class AdFloorPlanFragment : BaseAdFragment(), AdFloorPlanContract.View, PhotoChooseSourceListener {

    @Inject
    lateinit var router: Router

    /**
     * Filled by createAdComponent.inject in onCreate; providePresenter returns it so that Moxy can
     * create the presenter field from this injected instance.
     */
    @Inject
    lateinit var ignoredPresenter: AdFloorPlanPresenter

    @InjectPresenter
    lateinit var presenter: AdFloorPlanPresenter

    /**
     * Set in onCreateView and cleared in onDestroyView; every view access goes through it with a
     * safe call, so view callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentAdFloorPlanBinding? = null

    @ProvidePresenter
    fun providePresenter(): AdFloorPlanPresenter = ignoredPresenter

    override val layoutRes: Int
        get() = R.layout.fragment_ad_floor_plan

    override val toolbarTitle: String
        get() = getString(R.string.floor_plan_title)

    /**
     * The launchers are field initializers because the Activity Result API requires registration
     * before the fragment is created; for each of the three permission launchers, a denial shows
     * the rationale dialog instead.
     */
    private val cameraPermissionLauncher = registerForActivityResult(MediaPermissionCallback()) { granted ->
        if (granted) presenter.onCameraPermissionResult(true) else showPermissionRational()
    }

    private val galleryPermissionLauncher = registerForActivityResult(MediaPermissionCallback()) { granted ->
        if (granted) openCustomGallery(1, 0, galleryLauncher) else showPermissionRational()
    }

    private val filesPermissionLauncher = registerForActivityResult(MediaPermissionCallback()) { granted ->
        if (granted) filesLauncher.launch(SourceType.IMAGE.mimeType) else showPermissionRational()
    }

    /**
     * Launches the intent supplied by the rationale dialog; its result is not used.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * TakePicture writes into the Uri passed in loadFromCamera, so the presenter must already hold
     * that Uri; a null result counts as not captured.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isCaptured ->
        presenter.retrievedCameraResult(isCaptured == true)
    }

    /**
     * Only the first Uri parsed from the gallery result is used, and a result without data sends
     * nothing.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.parseCustomGalleryUri()?.firstOrNull()?.let { presenter.onImagePicked(it) }
    }

    /**
     * GetContent returns null when the user backs out, in which case nothing is sent.
     */
    private val filesLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { presenter.onImagePicked(it) }
    }

    private val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        val uri = result.uriContent
        // A failed crop or one with no output Uri is dropped without notice.
        if (result.isSuccessful && uri != null) presenter.retrievedCroppedImage(requireContext(), uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that ignoredPresenter is already set if
        // providePresenter is called during it.
        createAdComponent.inject(this)
        super.onCreate(savedInstanceState)
        // The presenter field is usable only after super.onCreate.
        transitArgumentToPresenter(presenter)
        // Restores the camera target Uri written by onSaveInstanceState, so a capture started
        // before recreation can still be handled.
        savedInstanceState?.getParcelable<Uri>(STATE_CAMERA_URI)?.let { presenter.saveCameraUri(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentAdFloorPlanBinding.inflate(inflater, container, false).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            containerFloorPlan.setSingleOnClickListener {
                // The chooser reports the user's choice back through photoSourceSelected.
                SourceChooserFragment.newInstance(SourceType.IMAGE).show(childFragmentManager)
            }
            ivRemove.setSingleOnClickListener { presenter.removeFloorPlanClicked() }
            btnNextAction.setSingleOnClickListener { handleNextBtnClick() }
        }
        sendPostAdStepEvent(presenter, "floor_plan")
        // Paired with presenter.onDetach in onDestroyView, so each created view gets one attach
        // and one detach.
        presenter.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only while the presenter holds a camera Uri.
        presenter.getCameraUri()?.let { outState.putParcelable(STATE_CAMERA_URI, it) }
    }

    override fun onDestroyView() {
        // Detaches before the binding is cleared and before super runs.
        presenter.onDetach()
        binding = null
        super.onDestroyView()
    }

    override fun photoSourceSelected(type: SourceType, source: SourceItem) {
        when (source) {
            SourceItem.CAMERA -> cameraPermissionLauncher.launch(Environment.getCameraPermissions(false))
            SourceItem.GALLERY -> galleryPermissionLauncher.launch(Environment.getReadPermissions())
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

    override fun loadFromCamera(draftItemId: Int) {
        // The target file Uri is built from the draft id and stored in the presenter before the
        // launch, so it can be saved with the instance state while the camera is open.
        val uri = requireContext().getUriForFile(draftItemId, SourceType.IMAGE)
        presenter.saveCameraUri(uri)
        cameraLauncher.launch(uri)
    }

    override fun addImage(image: AdImage) {
        val imageView = binding?.ivFloorPlan ?: return
        val url = image.url ?: return
        // Local images load from the file path that FileUtil derives from the url, and remote ones
        // load from the url string; the method returns early without a view or a url.
        val source: Any = if (image.isLocal) File(FileUtil.convertFilePathToPath(url)) else url
        Glide.with(imageView).load(source).into(imageView)
    }

    override fun changeBtnTitle(isChangeTitle: Boolean) {
        // The button reads "next" when there is an image to submit and "skip" otherwise.
        binding?.btnNextAction?.setText(if (isChangeTitle) R.string.create_ad_next else R.string.str_skip)
    }

    override fun startCropScreen(uri: Uri) {
        cropLauncher.launch(
            CropImageContractOptions(
                uri = uri,
                cropImageOptions = CropImageOptions().apply {
                    allowFlipping = false
                    guidelines = CropImageView.Guidelines.OFF
                    activityTitle = getString(R.string.activity_edit_photo)
                    cropMenuCropButtonTitle = getString(R.string.action_confirm)
                    // A padding ratio of 0 starts the crop window over the whole image.
                    initialCropWindowPaddingRatio = 0f
                    // RESIZE_INSIDE scales the output to fit within 1200 by 1200 while keeping its
                    // aspect ratio, so a 3000x2000 crop becomes 1200x800.
                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                    outputRequestHeight = 1200
                    outputRequestWidth = 1200
                    outputCompressQuality = 100
                }
            )
        )
    }

    override fun openCategoryScreen(rubricTypeId: Int, draftItemId: Int, type: AdType, isEditMode: Boolean) {
        router.navigateTo(Screens.AdCategoryScreen(rubricTypeId, draftItemId, type, isEditMode))
    }

    override fun bindFloorPlanIconBlock(hasImage: Boolean) {
        binding?.apply {
            ivFloorPlan.isVisible = hasImage
            ivRemove.isVisible = hasImage
            tvFloorPlanHint.isVisible = !hasImage
            // Clearing Glide cancels any pending load and releases the old plan so that it cannot
            // reappear in the hidden view.
            if (!hasImage) Glide.with(ivFloorPlan).clear(ivFloorPlan)
        }
    }

    override fun checkErrors(json: JSONObject) {
        // Reads the validation message for the "flatplan" field from the server JSON; a null or
        // empty message lets the presenter move on.
        val error = Views.getValidateErrorString("flatplan", json)
        if (!error.isNullOrEmpty()) showErrorDialog(error) else presenter.goToNextScreen()
    }

    override fun openNextScreen(draftItemId: Int, type: AdType, isEditMode: Boolean) {
        // In edit mode the user goes back to the finish screen instead of continuing to the next
        // creation step.
        if (isEditMode) {
            backToFinishScreen(router, draftItemId, type)
        } else {
            router.navigateTo(Screens.AdPairStepScreen(draftItemId, type))
        }
    }

    override fun showLoadingProgress(isLoading: Boolean) {
        // progressLoader may be null, and in that case nothing changes.
        progressLoader?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    companion object {
        private const val STATE_CAMERA_URI = "tj.somon.somontj.camera_uri"

        fun newInstance(draftItemId: Int, type: AdType?, isEditMode: Boolean, isFromAllCategories: Boolean): Fragment =
            AdFloorPlanFragment().apply {
                // A null type is stored in the bundle as null.
                arguments = bundleOf(
                    "tj.somon.somontj.draft_item_id" to draftItemId,
                    "tj.somon.somontj.ad_type" to type,
                    "tj.somon.somontj.is_edit_mode" to isEditMode,
                    "tj.somon.somontj.is_from_all_categories" to isFromAllCategories,
                )
            }
    }
}
