package tj.somon.somontj.extension

import android.content.Intent
import android.net.Uri
import com.sangcomz.fishbun.FishBun

/**
 * The uris the user picked in the custom (FishBun) gallery, in the order they were picked; empty
 * when the result carries none.
 */
fun Intent.parseCustomGalleryUri(): List<Uri> =
    getParcelableArrayListExtra<Uri>(FishBun.INTENT_PATH).orEmpty()
