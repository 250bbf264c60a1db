package tj.somon.somontj.helper

import android.os.SystemClock
import android.view.View

/**
 * Click listener that passes on a click only when delayMillis have gone by since the last click it
 * passed on, so a double tap does not start the same action twice. elapsedRealtime is used, so
 * wall-clock changes do not matter.
 */
class SingleClickListener(
    private val delayMillis: Int,
    private val onSingleClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < delayMillis) return
        lastClickTime = now
        onSingleClick(view)
    }
}
