/*
 * Shows a single virtual tour link field. bind fills it, stores the callback and attaches a
 * listener that sends the trimmed text to the callback. checkErrors matches the
 * "virtual_tour_link" key against the field.
 */
package tj.somon.somontj.view

import android.content.Context
import org.json.JSONObject
import tj.somon.somontj.R
import tj.somon.somontj.utils.Views
import tj.somon.somontj.view.text.StatelyEditText
import tj.somon.somontj.view.util.BaseAdView

class AdVirtualTourView : BaseAdView {

    private var callback: IVirtualTourLinkChangedListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    fun init() {
        inflate(context, R.layout.ad_virtual_tour_view, this)
    }

    /**
     * The callback is stored before initCallback, so the listener sees the new target.
     */
    fun bind(virtualTourLink: String?, callback: IVirtualTourLinkChangedListener?) {
        findViewById<StatelyEditText>(R.id.etVirtualTourLink).setValue(virtualTourLink)
        this.callback = callback
        initCallback()
    }

    private fun initCallback() {
        // Leading and trailing whitespace is trimmed before the text reaches linkChanged.
        findViewById<StatelyEditText>(R.id.etVirtualTourLink).setAfterTextChangeListener { newText ->
            callback?.linkChanged(newText.trim())
        }
    }

    override fun checkErrors(errorJson: JSONObject): Boolean =
        Views.checkValidateErrors(errorJson, "virtual_tour_link", findViewById<StatelyEditText>(R.id.etVirtualTourLink))

    interface IVirtualTourLinkChangedListener {
        fun linkChanged(link: String)
    }
}
