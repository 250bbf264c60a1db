package tj.somon.somontj.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

/**
 * Device capability checks.
 */
object Hardware {

    /**
     * How many list items ahead Glide should preload images for: fewer on low-RAM devices and
     * small heaps, more where memory allows.
     */
    @JvmStatic
    fun getPreloadSize(activity: Activity): Int {
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return 5
        if (activityManager.isLowRamDevice) return 3
        val memoryClassMb = activityManager.memoryClass
        return when {
            memoryClassMb < 128 -> 5
            memoryClassMb < 256 -> 10
            else -> 15
        }
    }
}
