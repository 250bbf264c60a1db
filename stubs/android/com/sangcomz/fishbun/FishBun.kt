// Stand-in for FishBun (com.sangcomz.fishbun.FishBun): an image picker started from an activity or
// fragment. The album is the system image picker (see ui.AlbumPickerActivity); the picked Uris come
// back as an ArrayList<Uri> extra named "intent_path". The album look settings (colours, spans,
// titles of the custom album screens) have nothing to apply to in the system picker.
package com.sangcomz.fishbun

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.sangcomz.fishbun.adapter.image.ImageAdapter
import com.sangcomz.fishbun.ui.AlbumPickerActivity

class FishBun private constructor(private val activity: Activity?, private val fragment: Fragment?) {

    /** The system picker draws its own thumbnails, so the adapter is not needed to show them. */
    fun setImageAdapter(imageAdapter: ImageAdapter): FishBunCreator = FishBunCreator(this)

    internal val context: Context
        get() = activity ?: fragment!!.requireContext()

    internal fun startForResult(intent: Intent, requestCode: Int) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            @Suppress("DEPRECATION")
            fragment!!.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        /** Request code of startAlbum(); the result holds the "intent_path" extra. */
        const val ALBUM_REQUEST_CODE = 27

        /** Name of the ArrayList<Uri> extra that holds the picked images. */
        const val INTENT_PATH = "intent_path"

        @JvmStatic
        fun with(activity: Activity): FishBun = FishBun(activity, null)

        @JvmStatic
        fun with(fragment: Fragment): FishBun = FishBun(null, fragment)
    }
}

class FishBunCreator internal constructor(private val fishBun: FishBun) {
    private var maxCount = 10
    private var minCount = 1
    private var title: String? = null

    fun setMaxCount(count: Int) = apply { maxCount = count }

    fun setMinCount(count: Int) = apply { minCount = count }

    fun setActionBarTitle(actionBarTitle: String?) = apply { title = actionBarTitle }

    fun setAllViewTitle(allViewTitle: String?) = apply { if (title == null) title = allViewTitle }

    fun setIsUseDetailView(isUse: Boolean) = this

    fun setPickerSpanCount(spanCount: Int) = this

    fun setActionBarColor(actionbarColor: Int, statusBarColor: Int, isStatusBarLight: Boolean) = this

    fun setActionBarTitleColor(actionbarTitleColor: Int) = this

    fun setAlbumSpanCount(portraitSpanCount: Int, landscapeSpanCount: Int) = this

    fun setButtonInAlbumActivity(isButton: Boolean) = this

    fun setReachLimitAutomaticClose(isAutomaticClose: Boolean) = this

    fun setHomeAsUpIndicatorDrawable(icon: Drawable?) = this

    fun setSelectCircleStrokeColor(strokeColor: Int) = this

    fun setIsShowCount(isShow: Boolean) = this

    fun isStartInAllView(isStartInAllView: Boolean) = this

    /** Opens the picker; the caller's onActivityResult gets request code 27. */
    fun startAlbum() {
        fishBun.startForResult(pickerIntent(), FishBun.ALBUM_REQUEST_CODE)
    }

    /** Opens the picker through [launcher]. */
    fun startAlbumWithActivityResultCallback(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(pickerIntent())
    }

    private fun pickerIntent(): Intent =
        AlbumPickerActivity.intent(fishBun.context, maxCount, minCount, title)
}
