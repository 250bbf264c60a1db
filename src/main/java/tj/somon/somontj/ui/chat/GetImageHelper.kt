/*
 * Gets one image for a chat from the camera, a custom gallery screen or the system content picker,
 * and copies it into a temporary file. It then hands that file on or uploads it to the chat. Every
 * result launcher is registered while the helper is constructed, so it has to be built during the
 * caller's setup, before the caller is started. The permission launchers call launch(), which
 * sends each source to its own launcher. Camera and gallery results go straight to uploadImage,
 * while content-picker picks and handleResult go through the crop screen first. Callers learn
 * about progress and outcomes only through the listener fields.
 */
package tj.somon.somontj.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.sangcomz.fishbun.FishBun
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

import tj.somon.somontj.R
import tj.somon.somontj.extension.color
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.extension.parseCustomGalleryUri
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceItem
import tj.somon.somontj.presentation.global.MediaPermissionCallback
import tj.somon.somontj.retrofit.response.UploadedImage
import tj.somon.somontj.utils.FileUtil
import tj.somon.somontj.utils.ImageUtil

/**
 * Without a commonRepository, upload does nothing, so only the selectListener and
 * notCreatedChatImageLoadingListener paths can deliver a file.
 */
class GetImageHelper(
    caller: ActivityResultCaller,
    private val context: Context,
    private var chatId: String? = null,
    private val commonRepository: CommonRepository? = null
) {

    /**
     * Called on the main thread with the server's response after a successful upload.
     */
    var listener: ((UploadedImage) -> Unit)? = null
    /**
     * Receives true when an upload is subscribed and false when it ends, whether it succeeded or
     * failed.
     */
    var imageLoadingStateListener: ((Boolean) -> Unit)? = null
    /**
     * Returning true consumes the file and skips uploading; returning false, or leaving this null,
     * lets the upload path continue.
     */
    var selectListener: ((File) -> Boolean)? = null
    /**
     * Receives the file when no chatId is known yet, so the caller can keep it until a chat
     * exists.
     */
    var notCreatedChatImageLoadingListener: ((File) -> Unit)? = null

    /**
     * Holds the URIs last returned by the custom gallery, of which only the first is uploaded.
     */
    private var path: ArrayList<Uri> = arrayListOf()

    /**
     * A denied permission (false) is ignored, and no picker opens.
     */
    val cameraPermissionLauncher = caller.registerForActivityResult(MediaPermissionCallback()) { result ->
        if (result) {
            launch(SourceItem.CAMERA)
        }
    }

    val galleryPermissionLauncher = caller.registerForActivityResult(MediaPermissionCallback()) { result ->
        if (result) {
            launch(SourceItem.GALLERY)
        }
    }

    val imagePermissionLauncher = caller.registerForActivityResult(MediaPermissionCallback()) { result ->
        if (result) {
            launch(SourceItem.FROM_DEVICE)
        }
    }

    private val takeImageResult =
        caller.registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                // latestTmpUri was set by getTmpFileUri just before the camera launch, and the
                // camera wrote the photo into that file.
                uploadImage(latestTmpUri!!)
            }
        }
    private val galleryLauncher =
        caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The custom gallery returns its picks as a parcelable list under the
                // "intent_path" extra.
                path = result.data?.getParcelableArrayListExtra("intent_path") ?: arrayListOf()
                uploadImage(uri = path[0])
            }
        }
    private val cropImageLauncher = caller.registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            handleCropSuccessResult(result)
        }
    }
    private val getContentResult = caller.registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri ?: return@registerForActivityResult
        startCropScreen(uri)
    }

    private var latestTmpUri: Uri? = null

    /**
     * Creates an empty jpg file and turns it into a content URI that the camera app can write
     * into. The authority, the package name plus ".fileprovider", must match the FileProvider
     * declared for the app.
     */
    private fun getTmpFileUri(): Uri {
        val result = FileProvider.getUriForFile(
            context.applicationContext,
            context.applicationContext.packageName + ".fileprovider",
            FileUtil.createTmpFile(context, 0, "jpg")
        )
        latestTmpUri = result
        return result
    }

    /**
     * Copies the image behind the URI into a temporary file. Failures are shown as a toast; a
     * Throwable that is not an Exception falls back to the default error text.
     */
    private fun uploadImage(uri: Uri) {
        ImageUtil.createTempFileSingle(context, uri, 0)
            .subscribeBy(onError = { handleCropError(exception = it as? Exception) }) { file ->
                val fallback = selectListener?.invoke(file) ?: false
                if (!fallback) {
                    chatId?.let { upload(chatId = it, file = file) }
                        ?: notCreatedChatImageLoadingListener?.invoke(file)
                }
            }
    }

    /**
     * Stores chatId, so later picks upload to this chat. Passing null clears it, and nothing is
     * uploaded.
     */
    fun loadImage(chatId: String?, file: File) {
        this.chatId = chatId
        chatId?.let { upload(chatId = it, file = file) }
    }

    /**
     * The file is sent as the request body together with chatId. The request runs on the io
     * scheduler, and the listeners are called back on the main thread.
     */
    private fun upload(chatId: String, file: File) {
        commonRepository?.uploadChatImageRx(
            file.asRequestBody("text/plain".toMediaType()),
            chatId
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { imageLoadingStateListener?.invoke(true) }
            ?.doFinally { imageLoadingStateListener?.invoke(false) }
            ?.subscribeBy(
                onError = { handleCropError(exception = it as? Exception) },
                onSuccess = { image ->
                    listener?.invoke(image)
                }
            )
    }

    /**
     * SourceItem values other than these three do nothing.
     */
    fun launch(source: SourceItem) {
        when (source) {
            SourceItem.CAMERA -> takeImageResult.launch(getTmpFileUri())
            // maxCount 1 minus count 0 allows exactly one image in the gallery.
            SourceItem.GALLERY -> openCustomGallery(maxCount = 1, count = 0)
            SourceItem.FROM_DEVICE -> getContentResult.launch("image/*")
            else -> {}
        }
    }

    /**
     * Handles results delivered through onActivityResult rather than the registered launchers.
     * Only the first URI goes on to cropping.
     */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 27 is the request code of the custom gallery picker
        if (requestCode == 27 && resultCode == Activity.RESULT_OK) {
            data ?: return
            val result = data.parseCustomGalleryUri()
            result.firstOrNull()?.let(::startCropScreen)
        }
    }

    /**
     * RESIZE_INSIDE scales the crop down to fit within 1200 by 1200 and keeps its aspect ratio;
     * for example, 3000 by 2000 becomes 1200 by 800.
     */
    private fun startCropScreen(uri: Uri) =
        cropImageLauncher.launch(
            CropImageContractOptions(
                uri = uri,
                cropImageOptions = CropImageOptions(
                    allowFlipping = false,
                    activityTitle = context.getString(R.string.activity_edit_photo),
                    guidelines = CropImageView.Guidelines.OFF,
                    cropMenuCropButtonTitle = context.getString(R.string.action_see_picture),
                    initialCropWindowPaddingRatio = 0f,
                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
                    outputRequestHeight = 1200,
                    outputRequestWidth = 1200,
                    outputCompressQuality = 100,
                )
            )
        )

    /**
     * A successful crop without a content URI is reported like an error.
     */
    private fun handleCropSuccessResult(result: CropImageView.CropResult) {
        val uri = result.uriContent
        if (uri != null) {
            uploadImage(uri = uri)
        } else {
            handleCropError(exception = result.error)
        }
    }

    private fun handleCropError(exception: Exception?) {
        val resultMessageError = exception?.message ?: context.getString(R.string.create_ad_pick_image_error)
        Toast.makeText(context, resultMessageError, Toast.LENGTH_LONG).show()
    }

    /**
     * When context matches neither branch, the method returns and no picker opens. Auto-close at
     * the limit, together with a minimum of 1, ends the picker as soon as the single allowed image
     * is picked.
     */
    private fun openCustomGallery(
        maxCount: Int,
        count: Int
    ) {
        when (context) {
            is Activity -> FishBun.with(context)
            is Fragment -> FishBun.with(context)
            else -> {
                return
            }
        }
            .setImageAdapter(GlideAdapter())
            .setIsUseDetailView(false)
            .setMaxCount(maxCount - count)
            .setMinCount(1)
            .setPickerSpanCount(4)
            .setActionBarColor(
                ContextCompat.getColor(context, R.color.own_red),
                ContextCompat.getColor(context, R.color.own_black),
                false
            )
            .setActionBarTitleColor(ContextCompat.getColor(context, R.color.own_white))
            .setAlbumSpanCount(2, 4)
            .setButtonInAlbumActivity(false)
            .setReachLimitAutomaticClose(true)
            .setHomeAsUpIndicatorDrawable(context.drawable(R.drawable.ic_arrow_back))
            .setActionBarTitle(context.getString(R.string.ad_gallery_choose_title))
            .setAllViewTitle(context.getString(R.string.ad_gallery_choose_title))
            .setSelectCircleStrokeColor(context.color(R.color.own_divider))
            .setIsShowCount(true)
            .startAlbumWithActivityResultCallback(galleryLauncher)
    }
}
