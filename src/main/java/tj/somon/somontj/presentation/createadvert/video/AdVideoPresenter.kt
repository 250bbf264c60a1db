/*
 * Keeps the video fields of the Realm draft and drives the video step. onAttach binds the saved
 * link and asks the draft's category whether uploads are allowed. Link edits are written straight
 * into the draft. A picked or captured file is uploaded through adInteractor. Emissions that carry
 * a progress value update the loader, and the one without progress is stored in the draft and
 * shown, and the older video is deleted. isUploading blocks a second upload and the next step
 * while one runs. cameraUri links the camera launch to its result.
 */
package tj.somon.somontj.presentation.createadvert.video

import android.content.ContentResolver
import android.net.Uri
import javax.inject.Inject
import moxy.InjectViewState
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.model.advert.CloudinaryVideo
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.createadvert.base.BaseAdPresenter
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.utils.Networks

/**
 * Video of the advert: a YouTube link, and, in categories that allow it, a video of the user's
 * own uploaded to Cloudinary (signed by the server) while the upload progress is shown.
 */
@InjectViewState
class AdVideoPresenter @Inject constructor(
    private val contentResolver: ContentResolver,
    private val resources: ResourceManager,
    private val adInteractor: AdvertInteractor,
    categoryInteractor: CategoryInteractor,
    private val settingsInteractor: SettingsInteractor,
    profileInteractor: ProfileInteractor,
    commonRepository: CommonRepository,
    schedulers: SchedulersProvider,
    eventTracker: EventTracker
) : BaseAdPresenter<AdVideoContract.View>(
    profileInteractor,
    categoryInteractor,
    schedulers,
    commonRepository,
    eventTracker
), AdVideoContract.Presenter {

    /**
     * Set just before the camera launches and cleared once its result is handled.
     */
    private var cameraUri: Uri? = null
    /**
     * True from the start of an upload until it ends, fails or is disposed, through doFinally.
     */
    private var isUploading = false

    override fun onAttach() {
        val draft = draftItem ?: return
        viewState.bindYoutube(draft.videoLink.orEmpty())
        // The success callback uses the category's own flag. The completion callback binds the
        // block as disabled. An error is only logged, and the block is not bound.
        addToDisposable(
            categoryInteractor.getCategory(draft.category)
                .observeOn(schedulers.ui())
                .subscribe({ category ->
                    bindVideo(category.isCloudinaryVideoEnabled)
                }, { Timber.e(it) }, { bindVideo(false) })
        )
    }

    private fun bindVideo(isVideoEnabled: Boolean) {
        // copyFromRealm hands the view a detached copy instead of a live managed object. With no
        // video an empty CloudinaryVideo is bound.
        val video = draftItem?.cloudinaryVideo?.let { realm.copyFromRealm(it) } ?: CloudinaryVideo()
        viewState.bindVideoBlock(isVideoEnabled, video)
    }

    fun onYoutubeLinkChanged(link: String?) {
        val draft = draftItem ?: return
        // The link is trimmed, and null stays null. The write runs in a transaction because a
        // managed Realm object can only be changed inside one.
        realm.executeTransaction { draft.videoLink = link?.trim() }
    }

    fun onCameraPermissionResult(granted: Boolean) {
        val draft = draftItem ?: return
        // A denial does nothing here; the fragment shows the rationale itself.
        if (granted) viewState.loadFromCamera(draft.id)
    }

    fun saveCameraUri(uri: Uri?) {
        cameraUri = uri
    }

    fun getCameraUri(): Uri? = cameraUri

    fun retrievedCameraResult(isCaptured: Boolean) {
        val uri = cameraUri ?: return
        // The Uri is cleared before the upload, so a repeated result cannot upload the same file
        // twice.
        cameraUri = null
        if (isCaptured) onVideoPicked(uri)
    }

    /**
     * Only a video is uploaded; the previous video of the draft is replaced once the new one is
     * stored at Cloudinary.
     */
    fun onVideoPicked(uri: Uri) {
        val draft = draftItem ?: return
        if (isUploading) return
        val mimeType = contentResolver.getType(uri)
        // A null MIME type passes. Only a known non-video type, such as "image/jpeg", is rejected.
        if (mimeType != null && !mimeType.startsWith("video/")) {
            viewState.showErrorDialog(resources.getString(R.string.video_wrong_file))
            return
        }
        val timestamp = System.currentTimeMillis() / 1000
        // The id is made from the draft id and the time in seconds. For example, draft 42 at 1000
        // s gives "advert_42_1000".
        val publicId = "advert_${draft.id}_$timestamp"
        // The old id is read before the upload, so it can be deleted only after the new video is
        // stored.
        val previous = draft.cloudinaryVideo?.id
        isUploading = true
        addToDisposable(
            adInteractor.uploadVideoToCloudinary(
                fileUri = uri,
                apiKey = resources.getString(R.string.cloudinary_api_key),
                publicId = publicId,
                timestamp = timestamp
            )
                .doOnSubscribe { viewState.showLoadingProgress(0) }
                .doFinally { isUploading = false }
                .subscribe({ video ->
                    val progress = video.progress
                    // Emissions with progress are intermediate. The final one, with no progress,
                    // is the stored video.
                    if (progress != null) {
                        viewState.showLoadingProgress(progress)
                    } else {
                        realm.executeTransaction { draft.cloudinaryVideo = video }
                        viewState.bindCloudinaryVideo(video, uri)
                        // The old video is deleted only if there was one and it has another id, so
                        // re-uploading under the same id deletes nothing.
                        if (!previous.isNullOrEmpty() && previous != video.id) removeFromCloudinary(previous)
                    }
                }, { error ->
                    Timber.e(error)
                    val message = if (Networks.isConnectionException(error)) {
                        resources.getString(R.string.internet_connection_error)
                    } else {
                        resources.getString(R.string.video_upload_error)
                    }
                    viewState.showErrorDialog(message)
                    // The draft is unchanged after a failure, so binding it again hides the loader
                    // and shows the previous video.
                    bindVideo(true)
                })
        )
    }

    fun onRemoveVideoClicked() {
        val draft = draftItem ?: return
        val publicId = draft.cloudinaryVideo?.id
        // The draft is cleared and the block rebound first. The remote delete follows in the
        // background, and its errors are only logged.
        realm.executeTransaction { draft.cloudinaryVideo = null }
        bindVideo(true)
        if (!publicId.isNullOrEmpty()) removeFromCloudinary(publicId)
    }

    private fun removeFromCloudinary(publicId: String) {
        addToDisposable(
            adInteractor.removeCloudinaryVideo(publicId)
                .subscribe({ }, { Timber.e(it) })
        )
    }

    override fun onNextActionClicked() {
        // A press is ignored while an upload runs, so the step cannot finish without the video.
        if (isUploading) return
        super.onNextActionClicked()
    }

    /**
     * Called by the view once the server reported nothing about the video.
     */
    fun goToNextScreen() {
        openNextScreen()
    }
}
