/*
 * Shows an ad form section with a reference number field and an item link field inflated from a
 * layout. bind fills both fields, shows or hides the link field, stores the callback and then
 * attaches listeners that send trimmed text to it. checkErrors looks only at the "item_link" key.
 */
package tj.somon.somontj.view

import android.content.Context
import android.view.View
import org.json.JSONObject
import tj.somon.somontj.R
import tj.somon.somontj.utils.Views
import tj.somon.somontj.view.text.StatelyEditText
import tj.somon.somontj.view.util.BaseAdView

class AdReferenceLinkView : BaseAdView {

    private var callback: IReferenceLinkListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    fun init() {
        inflate(context, R.layout.ad_reference_link_view, this)
    }

    /**
     * Values are written before initCallback attaches the listeners.
     */
    fun bind(referenceNumber: String?, link: String?, itemLinkVisible: Boolean, callback: IReferenceLinkListener?) {
        findViewById<StatelyEditText>(R.id.etReferenceNumber).setValue(referenceNumber)
        // The hidden link field still receives its value on the next line.
        findViewById<StatelyEditText>(R.id.etItemLink).visibility = if (itemLinkVisible) View.VISIBLE else View.GONE
        findViewById<StatelyEditText>(R.id.etItemLink).setValue(link)
        this.callback = callback
        initCallback()
    }

    private fun initCallback() {
        // The lambdas read the callback field on each edit, so a later bind changes where the text
        // goes.
        findViewById<StatelyEditText>(R.id.etReferenceNumber).setAfterTextChangeListener { newText ->
            callback?.referenceNumberChanged(newText.trim())
        }

        findViewById<StatelyEditText>(R.id.etItemLink).setAfterTextChangeListener { newText ->
            callback?.itemLinkChanged(newText.trim())
        }
    }

    /**
     * Reference number errors are not matched here.
     */
    override fun checkErrors(errorJson: JSONObject): Boolean =
        Views.checkValidateErrors(errorJson, "item_link", findViewById<StatelyEditText>(R.id.etItemLink))

    interface IReferenceLinkListener {
        fun referenceNumberChanged(referenceNumber: String?)
        fun itemLinkChanged(link: String?)
    }
}
