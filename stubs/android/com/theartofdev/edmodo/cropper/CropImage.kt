// Stand-in for the theartofdev cropper's CropImage (com.theartofdev.edmodo.cropper): the builder
// starts the served CanHub cropper (com.canhub.cropper.CropImageActivity) with CropImageOptions made
// from its settings, and getActivityResult reads the CanHub result back.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions

object CropImage {

    /** Request code the crop activity is started with. */
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203

    /** Result code of a crop that failed. */
    const val CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = com.canhub.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE

    @JvmStatic
    fun activity(uri: Uri?): ActivityBuilder = ActivityBuilder(uri)

    /** The crop result in the intent the crop activity returned, or null if there is none. */
    @JvmStatic
    fun getActivityResult(data: Intent?): ActivityResult? {
        val result = data?.getParcelableExtra<com.canhub.cropper.CropImage.ActivityResult>(
            com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT
        ) ?: return null
        return ActivityResult(result.uriContent, result.error)
    }

    class ActivityResult internal constructor(private val uri: Uri?, private val error: Exception?) {
        /** The cropped image, or null if the crop failed. */
        fun getUri(): Uri? = uri

        fun getError(): Exception? = error
    }

    class ActivityBuilder internal constructor(private val source: Uri?) {
        private val options = CropImageOptions()

        fun setActivityTitle(title: CharSequence?) = apply { options.activityTitle = title ?: "" }

        fun setAllowFlipping(allowFlipping: Boolean) = apply { options.allowFlipping = allowFlipping }

        fun setCropMenuCropButtonTitle(title: CharSequence?) = apply { options.cropMenuCropButtonTitle = title }

        fun setInitialCropWindowPaddingRatio(ratio: Float) = apply { options.initialCropWindowPaddingRatio = ratio }

        fun setOutputCompressQuality(quality: Int) = apply { options.outputCompressQuality = quality }

        fun setRequestedSize(reqWidth: Int, reqHeight: Int, sizeOptions: CropImageView.RequestSizeOptions) = apply {
            options.outputRequestWidth = reqWidth
            options.outputRequestHeight = reqHeight
            options.outputRequestSizeOptions = sizeOptions.toCanHub()
        }

        private fun getIntent(context: Context): Intent =
            CropImageContract().createIntent(context, CropImageContractOptions(source, options))

        /** Starts the crop activity; the activity's onActivityResult gets the result. */
        fun start(activity: Activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        }

        /** Starts the crop activity; the fragment's onActivityResult gets the result. */
        @Suppress("DEPRECATION")
        fun start(context: Context, fragment: Fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        }
    }
}
