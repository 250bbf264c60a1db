/*
 * Base for Groupie list items that each show one native ad. The constructor takes one ad from the
 * queue. Subclasses build a NativeAdViewBinder for their layout and pass it to bindAd, which shows
 * the row with the ad, or collapses it when there is no ad or binding throws.
 */
package tj.somon.somontj.ui.listing.yandex

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import tj.somon.somontj.helper.YandexAdQueue

abstract class BaseNativeAdGroupieItem<T : ViewBinding>(
    yandexAdQueue: YandexAdQueue
) : BindableItem<T>() {

    private var nativeAd: NativeAd? = null

    init {
        yandexAdQueue.poll()?.let {
            nativeAd = it
        }
    }

    protected fun bindAd(view: View, binder: NativeAdViewBinder) {
        try {
            nativeAd?.let {
                it.bindNativeAd(binder)
                itemVisible(view, true)
            } ?: itemVisible(view, false)
        } catch (e: NativeAdException) {
            itemVisible(view, false)
        }
    }

    /**
     * Hiding sets GONE plus 0x0 params so the row takes no space. Showing must restore full width
     * and wrapped height, because a recycled view keeps the 0x0 params from an earlier hide.
     */
    protected fun itemVisible(view: View, isVisible: Boolean) {
        if (isVisible) {
            view.visibility = View.VISIBLE
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            view.visibility = View.GONE
            view.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }

}
