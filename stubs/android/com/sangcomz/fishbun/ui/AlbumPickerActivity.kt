// Stand-in for FishBun's album screens (com.sangcomz.fishbun.ui): opens the system image picker
// (several images allowed), keeps at most the maximum count, and returns the Uris as the
// "intent_path" ArrayList<Uri> extra; fewer than the minimum count cancels.
package com.sangcomz.fishbun.ui

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.sangcomz.fishbun.FishBun

/**
 * Opens the system document picker, unlike FishBun, which shows its own album and photo grid
 * screens to choose from.
 */
class AlbumPickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 1)
            val pick = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
            startActivityForResult(Intent.createChooser(pick, intent.getStringExtra(EXTRA_TITLE)), PICK_REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_REQUEST_CODE) return
        val picked = ArrayList<Uri>()
        if (resultCode == RESULT_OK && data != null) {
            val clip = data.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let(picked::add)
            } else {
                data.data?.let(picked::add)
            }
        }
        val maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 1)
        val minCount = intent.getIntExtra(EXTRA_MIN_COUNT, 1)
        // The system picker sets no upper limit, so picks past the maximum are dropped here
        // without notice, whereas FishBun stops selection at the limit.
        val result = ArrayList(picked.take(maxCount.coerceAtLeast(0)))
        if (result.isNotEmpty() && result.size >= minCount) {
            val resultIntent = Intent().putParcelableArrayListExtra(FishBun.INTENT_PATH, result)
            // Passes the read grant for the picked content on to the caller.
            val clip = ClipData.newRawUri(null, result[0])
            result.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
            resultIntent.clipData = clip
            resultIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setResult(RESULT_OK, resultIntent)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        private const val PICK_REQUEST_CODE = 1
        private const val EXTRA_MAX_COUNT = "com.sangcomz.fishbun.max_count"
        private const val EXTRA_MIN_COUNT = "com.sangcomz.fishbun.min_count"
        private const val EXTRA_TITLE = "com.sangcomz.fishbun.title"

        fun intent(context: Context, maxCount: Int, minCount: Int, title: String?): Intent =
            Intent(context, AlbumPickerActivity::class.java)
                .putExtra(EXTRA_MAX_COUNT, maxCount)
                .putExtra(EXTRA_MIN_COUNT, minCount)
                .putExtra(EXTRA_TITLE, title)
    }
}
