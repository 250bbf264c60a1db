/*
 * Clickable text span that passes its phone to clickSpanAction on tap and turns off the default
 * underline.
 */
package tj.somon.somontj.ui.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PhoneClickSpan : ClickableSpan() {

    /**
     * Both properties must be set before the first click, or reading the lateinit fields throws.
     */
    lateinit var clickSpanAction: (phone: String) -> Unit

    lateinit var phone: String

    override fun onClick(widget: View) {
        this.clickSpanAction(phone)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
