// Stand-in for FishBun (com.sangcomz.fishbun.util.UiUtil): dimension lookup in whole pixels.
package com.sangcomz.fishbun.util

import android.content.Context
import androidx.annotation.DimenRes

object UiUtil {
    @JvmStatic
    fun getDimension(context: Context, @DimenRes id: Int): Int = context.resources.getDimension(id).toInt()
}
