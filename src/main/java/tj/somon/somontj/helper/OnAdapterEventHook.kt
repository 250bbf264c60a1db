/*
 * Base click hook for FastAdapter items that drops repeated clicks arriving too soon after the
 * last accepted one. After a click is accepted, it passes the click to an optional callback.
 */
package tj.somon.somontj.helper

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

abstract class OnAdapterEventHook<ITEM: IItem<ITEM, VH>, VH : RecyclerView.ViewHolder>() : ClickEventHook<ITEM>() {
    private var defaultIntervalMillis = 0
    private lateinit var onItemClick: ((View, Int, FastAdapter<ITEM>, ITEM) -> Boolean)
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ITEM>, item: ITEM) {
        // The time is read from SystemClock.elapsedRealtime, which only moves forward. With the
        // interval at 0 the difference is never negative, so no click is dropped.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultIntervalMillis) return
        lastTimeClicked = SystemClock.elapsedRealtime()
        // The callback runs only once it has been set, and its Boolean result is ignored.
        if (this::onItemClick.isInitialized) onItemClick.invoke(v, position, fastAdapter, item)
    }
}
