/*
 * Drives the video step of an advert: a single-line YouTube link field and, if the category allows
 * it, a block to add, preview and remove an uploaded video. The user picks a source in
 * SourceChooserFragment. photoSourceSelected then requests permissions through launchers and opens
 * the camera or the content picker, and every result is passed to the presenter. The presenter
 * uploads the file and calls back showLoadingProgress, bindCloudinaryVideo or bindVideoBlock. The
 * pending camera file Uri is kept in the presenter and in the saved instance state. The server's
 * JSON in checkErrors decides between an error and the next screen.
 */
package tj.somon.somontj.presentation.createadvert.video

import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.json.JSONObject
import ru.terrakok.cicerone.Router
import tj.somon.somontj.Environment
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.databinding.FragmentAdVideoBinding
import tj.somon.somontj.extension.showPermissionRationalDialog
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.CloudinaryVideo
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.PhotoChooseSourceListener
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceChooserFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceItem
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceType
import tj.somon.somontj.presentation.createadvert.photo.picker.getUriForFile
import tj.somon.somontj.presentation.global.MediaPermissionCallback

/**
 * Video of the advert: a YouTube link and, where the category allows, an uploaded video.
 */
class AdVideoFragment : BaseAdFragment(), AdVideoContract.View, PhotoChooseSourceListener {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var ignoredPresenter: AdVideoPresenter

    @InjectPresenter
    lateinit var presenter: AdVideoPresenter

    private var binding: FragmentAdVideoBinding? = null

    @ProvidePresenter
    fun providePresenter(): AdVideoPresenter = ignoredPresenter

    override val layoutRes: Int
        get() = R.layout.fragment_ad_video

    override val toolbarTitle: String
        get() = getString(R.string.video)

    /**
     * These launchers are registered in property initializers, which run at construction;
     * registerForActivityResult must be called before the fragment is created. On a grant the
     * presenter is asked to start the camera, and on a denial the rationale dialog is shown.
     */
    private val cameraPermissionLauncher = registerForActivityResult(MediaPermissionCallback()) { granted ->
        if (granted) presenter.onCameraPermissionResult(true) else showPermissionRational()
    }

    /**
     * On a grant the system content picker opens, filtered by the video MIME type.
     */
    private val pickPermissionLauncher = registerForActivityResult(MediaPermissionCallback()) { granted ->
        if (granted) videoLauncher.launch(SourceType.VIDEO.mimeType) else showPermissionRational()
    }

    /**
     * The result is ignored; this launcher only opens the settings screen from the rationale
     * dialog.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * The comparison with true makes a null result count as not captured.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { isCaptured ->
        presenter.retrievedCameraResult(isCaptured == true)
    }

    /**
     * A null Uri means the user cancelled, and nothing happens.
     */
    private val videoLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { presenter.onVideoPicked(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        createAdComponent.inject(this)
        super.onCreate(savedInstanceState)
        transitArgumentToPresenter(presenter)
        // Restores the pending capture Uri after recreation, because the camera result can come to
        // a new fragment instance and retrievedCameraResult does nothing without it.
        savedInstanceState?.getParcelable<Uri>(STATE_CAMERA_URI)?.let { presenter.saveCameraUri(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentAdVideoBinding.inflate(inflater, container, false).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // URI keyboard, one line and a Done action, for the YouTube link.
            etVideoLink.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
            etVideoLink.setMaxLines(1)
            etVideoLink.setImeOptions(EditorInfo.IME_ACTION_DONE)
            videoLayout.addVideoContainer.setSingleOnClickListener {
                SourceChooserFragment.newInstance(SourceType.VIDEO).show(childFragmentManager)
            }
            videoLayout.ivRemoveVideo.setSingleOnClickListener { presenter.onRemoveVideoClicked() }
            btnNextAction.setSingleOnClickListener { handleNextBtnClick() }
        }
        sendPostAdStepEvent(presenter, "video")
        // onAttach runs on every view creation, so the link and the video block are bound again
        // each time the view is rebuilt.
        presenter.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only while a capture is pending, that is, while the presenter still holds a Uri.
        presenter.getCameraUri()?.let { outState.putParcelable(STATE_CAMERA_URI, it) }
    }

    override fun onDestroyView() {
        // The text listener is removed before the binding is dropped, so the destroyed field no
        // longer writes into the draft.
        binding?.etVideoLink?.setAfterTextChangeListener(null)
        presenter.onDetach()
        binding = null
        super.onDestroyView()
    }

    override fun photoSourceSelected(type: SourceType, source: SourceItem) {
        when (source) {
            // Only the camera, gallery and device sources lead anywhere; any other source is
            // ignored.
            SourceItem.CAMERA -> cameraPermissionLauncher.launch(Environment.getCameraPermissions(true))
            SourceItem.GALLERY, SourceItem.FROM_DEVICE -> pickPermissionLauncher.launch(Environment.getReadPermissions())
            else -> Unit
        }
    }

    private fun showPermissionRational() {
        activity?.showPermissionRationalDialog { intent -> settingsLauncher.launch(intent) }
    }

    override fun onNextActionClick() {
        presenter.onNextActionClicked()
    }

    // region AdVideoContract.View

    override fun bindVideoBlock(isVideoEnabled: Boolean, video: CloudinaryVideo) {
        // Each bind method returns early when the view is already destroyed.
        val binding = binding ?: return
        binding.videoLayout.root.isVisible = isVideoEnabled
        binding.tvVideoHint.isVisible = isVideoEnabled
        // The upload loader is hidden here because the presenter calls this method after a failed
        // upload and after a removal.
        binding.videoLoader.root.isVisible = false
        // A video counts as present only when its id is not empty. The remove button and the
        // duration follow that.
        val hasVideo = video.id.isNotEmpty()
        binding.videoLayout.ivRemoveVideo.isVisible = hasVideo
        binding.videoLayout.tvVideoDuration.isVisible = hasVideo
        binding.videoLayout.tvVideoDuration.text = if (hasVideo) formatDuration(video.duration) else ""
        // The preview is loaded only in bindCloudinaryVideo, so without a video the earlier image
        // is cleared.
        if (!hasVideo) Glide.with(binding.videoLayout.ivVideoPreview).clear(binding.videoLayout.ivVideoPreview)
    }

    override fun showLoadingProgress(progress: Int) {
        val binding = binding ?: return
        binding.videoLoader.root.isVisible = true
        binding.videoLoader.progressUpload.progress = progress
        binding.videoLoader.tvProgress.text = getString(R.string.video_upload_progress, progress)
    }

    override fun bindCloudinaryVideo(video: CloudinaryVideo, localUri: Uri) {
        val binding = binding ?: return
        binding.videoLoader.root.isVisible = false
        binding.videoLayout.ivRemoveVideo.isVisible = true
        binding.videoLayout.tvVideoDuration.isVisible = true
        binding.videoLayout.tvVideoDuration.text = formatDuration(video.duration)
        // The first frame of the local file stands for the uploaded video.
        Glide.with(binding.videoLayout.ivVideoPreview).load(localUri).into(binding.videoLayout.ivVideoPreview)
    }

    override fun loadFromCamera(draftId: Int) {
        val uri = requireContext().getUriForFile(draftId, SourceType.VIDEO)
        // The Uri goes to the presenter before the launch so that the capture result, or a restore
        // after recreation, can find it.
        presenter.saveCameraUri(uri)
        cameraLauncher.launch(uri)
    }

    override fun bindYoutube(link: String) {
        // The listener is removed while the value is set, so that filling the field in code does
        // not write back into the draft through onYoutubeLinkChanged.
        binding?.etVideoLink?.setAfterTextChangeListener(null)
        binding?.etVideoLink?.setValue(link)
        binding?.etVideoLink?.setAfterTextChangeListener { presenter.onYoutubeLinkChanged(it) }
    }

    override fun checkErrors(json: JSONObject) {
        val link = binding?.etVideoLink ?: return
        // The link error and the video error are checked separately. A video error shows a dialog
        // and stops here. With no video error, the flow moves on only when the link check reports
        // no error.
        val hasError = checkOnErrors(json, "video_link", link)
        val videoError = tj.somon.somontj.utils.Views.getValidateErrorString("cloudinary_video", json)
        if (!videoError.isNullOrEmpty()) {
            showErrorDialog(videoError)
        } else if (!hasError) {
            presenter.goToNextScreen()
        }
    }

    override fun openNextScreen(draftItemId: Int, type: AdType, isEditMode: Boolean) {
        // In edit mode the step goes back to the finish screen rather than on to the final step.
        if (isEditMode) {
            backToFinishScreen(router, draftItemId, type)
        } else {
            router.navigateTo(Screens.AdFinalStepScreen(draftItemId, type))
        }
    }

    override fun showLoadingProgress(isLoading: Boolean) {
        progressLoader?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    // endregion

    private fun formatDuration(seconds: Double): String {
        val total = seconds.toLong()
        // Seconds are truncated, and minutes are not capped. For example, 125.7 becomes 125, shown
        // as "2:05", and 3725 is shown as "62:05".
        return String.format("%d:%02d", total / 60, total % 60)
    }

    companion object {
        private const val STATE_CAMERA_URI = "tj.somon.somontj.camera_uri"

        fun newInstance(draftItemId: Int, type: AdType?, isEditMode: Boolean): Fragment =
            AdVideoFragment().apply {
                // The same argument keys as the suggest step's newInstance, plus the edit-mode
                // flag.
                arguments = bundleOf(
                    "tj.somon.somontj.draft_item_id" to draftItemId,
                    "tj.somon.somontj.ad_type" to type,
                    "tj.somon.somontj.is_edit_mode" to isEditMode,
                )
            }
    }
}
