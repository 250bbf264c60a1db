// Stand-in for FishBun (com.sangcomz.fishbun.adapter.image.ImageAdapter): loads a picked image into
// an ImageView.
package com.sangcomz.fishbun.adapter.image

import android.net.Uri
import android.widget.ImageView

interface ImageAdapter {
    fun loadImage(target: ImageView, loadUrl: Uri)
}
