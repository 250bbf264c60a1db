package tj.somon.somontj.view.text

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher whose three callbacks do nothing, so a listener overrides only the ones it needs.
 */
open class SimpleTextWatcher : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) = Unit
}
