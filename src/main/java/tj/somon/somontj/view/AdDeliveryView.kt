/*
 * Wraps the delivery switch layout and forwards its checked changes to an optional listener.
 * `bind` must be called to set the starting state and attach the listener, and each call swaps in
 * a new callback.
 */
package tj.somon.somontj.view

import android.content.Context
import org.json.JSONObject
import tj.somon.somontj.R
import tj.somon.somontj.view.util.BaseAdView

class AdDeliveryView(context: Context) : BaseAdView(context) {

    private var callback: IDeliveryChangedListener? = null

    interface IDeliveryChangedListener {
        fun deliveryChecked(checked: Boolean)
    }

    init {
        init()
    }

    fun init() {
        inflate(context, R.layout.ad_delivery_view, this)
    }

    fun bind(initialState: Boolean, callback: IDeliveryChangedListener?) {
        // The listener is detached first so that setting the initial state is not reported to the
        // callback as a change.
        findViewById<AdPriceSettingItemView>(R.id.swDelivery).setItemCheckListener(null)
        findViewById<AdPriceSettingItemView>(R.id.swDelivery).setState(initialState)
        this.callback = callback
        initCallback()
    }

    private fun initCallback() {
        findViewById<AdPriceSettingItemView>(R.id.swDelivery)
            .setItemCheckListener { _, b -> callback?.deliveryChecked(b) }
    }

    /**
     * Delivery has no server-side field error to show, so this always reports no error.
     */
    override fun checkErrors(errorJson: JSONObject) = false
}
