/*
 * Phone number input made of a prefix spinner, an edit field, a status icon and an error line on
 * the input layout. A text watcher on the field builds the full number from the selected prefix
 * plus the field's digits and '+' characters, hands it to the listener, refreshes the icon and
 * clears any error. The number counts as valid when that combined string has exactly 13
 * characters. Errors shown by setError stay only until the next edit of the field.
 */
package tj.somon.somontj.view.util

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Joiner
import tj.somon.somontj.R
import tj.somon.somontj.view.PrefixEditText
import tj.somon.somontj.view.text.SimpleTextWatcher

class SomonPhoneView constructor(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    /**
     * Chooses the warning icon in updateStatus; it is reset to false before every text change.
     */
    private var isShowError: Boolean = false

    /**
     * Receives the combined prefix and number after each change of the field.
     */
    private var phoneListener: OnPhoneChangedListener? = null

    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.item_publish_phone, this)

        findViewById<PrefixEditText>(R.id.phone).addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                super.beforeTextChanged(charSequence, start, count, after)
                isShowError = false
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Clears the error while typing as soon as the combined number reaches the valid
                // length.
                if (isValid)
                    findViewById<TextInputLayout>(R.id.phone_layout).error = null
            }

            override fun afterTextChanged(editable: Editable?) {
                // The listener gets the combined number, not the raw field text, and this also
                // happens for text set through setValue.
                phoneListener?.phoneChanged(phone)
                updateStatus()
                // Any edit removes the shown error, whether or not the number is valid.
                findViewById<TextInputLayout>(R.id.phone_layout).error = null
            }
        })
    }

    fun setError(errors: List<String>) {
        // Messages are shown one per line, and an empty list joins to an empty string.
        findViewById<TextInputLayout>(R.id.phone_layout)
            .error = Joiner.on("\n").join(errors)
    }

    fun setError(error: String) {
        findViewById<TextInputLayout>(R.id.phone_layout)
            .error = error
    }

    private fun updateStatus() {
        if (isShowError)
            findViewById<ImageView>(R.id.ivState).setImageResource(R.drawable.ic_warn_circle)
        else
            findViewById<ImageView>(R.id.ivState).setImageResource(if (isValid) R.drawable.ic_ok_circle else R.drawable.ic_gray_circle)
    }

    /**
     * Counts characters of the combined string: a 3-character prefix such as "+12" needs 10 digits
     * in the field.
     */
    private val isValid: Boolean
        get() = phone.length == 13

    // Selected prefix followed by the entered digits, with everything except digits and '+' removed
    private val phone: String
        get() {
            val phonePrefix = findViewById<Spinner>(R.id.sp_prefix).selectedItem.toString()
            val phoneBody: String =
                findViewById<PrefixEditText>(R.id.phone).text.toString().replace("[^0-9+]".toRegex(), "")
            return phonePrefix + phoneBody
        }

    /**
     * Spinner entries follow the list order, and the first one is selected until the user picks
     * another.
     */
    fun bindPhonesPrefix(prefixes: List<String>) {
        val adapter = ArrayAdapter(context, R.layout.item_stately_text_style_spinner, prefixes)
        adapter.setDropDownViewResource(R.layout.item_drop_down)
        findViewById<Spinner>(R.id.sp_prefix).adapter = adapter
    }

    fun setPhoneListener(listener: OnPhoneChangedListener) {
        this.phoneListener = listener
    }

    fun setValue(phone: String) {
        // Setting the text fires the watcher, so the listener is notified and any error is
        // cleared.
        findViewById<PrefixEditText>(R.id.phone).setText(phone)
    }

    interface OnPhoneChangedListener {
        fun phoneChanged(phone: String)
    }
}
