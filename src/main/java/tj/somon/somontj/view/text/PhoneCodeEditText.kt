/*
 * Checks a phone-code entry: it is complete only when its trimmed text has at least five
 * characters, and the base class uses that result to pick the status icon.
 */
package tj.somon.somontj.view.text

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import tj.somon.somontj.R
import tj.somon.somontj.model.system.ValueType

class PhoneCodeEditText(context: Context, attrs: AttributeSet?) :
    StatelyEditText(context, attrs) {

    @Suppress("UNUSED_PARAMETER")
    override fun setValueType(type: ValueType?) {
        TODO("Not yet implemented")
    }

    override fun getValueType(): ValueType {
        TODO("Not yet implemented")
    }

    /**
     * Example: "  1234 " trims to "1234", which has length 4, so this returns false and the
     * incomplete icon shows.
     */
    override fun isValid(): Boolean {
        findViewById<EditText>(R.id.etInput).text.toString().trim().apply {
            return length >= 5
        }
    }
}
