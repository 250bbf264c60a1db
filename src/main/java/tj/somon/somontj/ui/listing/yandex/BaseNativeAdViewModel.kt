/*
 * Gives FastAdapter items the same show-or-collapse logic as the Groupie base: bindAd and
 * itemVisible work the same way. unbindView also collapses the row, so a recycled holder stays
 * hidden until the next bind calls bindAd.
 */
package tj.somon.somontj.ui.listing.yandex

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IClickable
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.items.AbstractItem
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

abstract class BaseNativeAdViewModel<VM, H> : AbstractItem<VM, H>() where VM : IItem<VM, H>, VM : IClickable<VM>, H : RecyclerView.ViewHolder {

    private var nativeAd: NativeAd? = null


    /**
     * The row is shown only after bindNativeAd succeeds. A null ad, or a NativeAdException from
     * binding, leaves it collapsed at 0x0.
     */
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

    protected fun itemVisible(view: View, isVisible: Boolean) {
        if (isVisible) {
            view.visibility = View.VISIBLE
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            view.visibility = View.GONE
            view.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }

    /**
     * The adapter's own unbind runs first, then the row is collapsed.
     */
    override fun unbindView(holder: H) {
        super.unbindView(holder)
        itemVisible(holder.itemView, false)
    }

}
