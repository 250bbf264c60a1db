/*
 * Hosts the ad description text field, configured once in init, and reports each edit to a
 * listener with leading and trailing whitespace and control characters removed. `checkErrors` maps
 * a server error under the "description" key onto the same field.
 */
package tj.somon.somontj.view

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import org.json.JSONObject
import tj.somon.somontj.databinding.AdDescViewBinding
import tj.somon.somontj.utils.Views
import tj.somon.somontj.view.util.BaseAdView

class AdDescriptionView(
    context: Context,
) : BaseAdView(context) {

    private lateinit var binding: AdDescViewBinding

    interface IDescriptionTextChangedListener {
        fun descriptionChanged(text: String)
    }

    init {
        init()
    }

    fun init() {
        binding = AdDescViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.adDesc.setInputType(
            InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        )

        binding.adDesc.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.adDesc.setMaxLength(10000)
    }

    fun bind(description: String?, callback: IDescriptionTextChangedListener) {
        binding.adDesc.setValue(description)
        binding.adDesc.setAfterTextChangeListener {
            val s = it
            // Trims the way String.trim does: any char whose code is at or below the space counts
            // as blank. The first phase moves startPos past leading blanks, then the second moves
            // endPos back from the end. For example, "  ab \n" ends with startPos 2 and endPos 3,
            // giving "ab". An all-blank string pushes startPos to the length, and an empty one
            // skips the loop; both yield "".
            var startPos = 0
            var endPos = s.length - 1
            var initial = true
            while (startPos <= endPos) {
                val ch: Char = if (initial) s[startPos] else s[endPos]

                val match = ch.code <= ' '.code
                if (initial) {
                    if (!match) {
                        initial = false
                    } else {
                        startPos++
                    }
                } else {
                    if (!match) {
                        break
                    } else {
                        endPos--
                    }
                }
            }
            callback.descriptionChanged(s.subSequence(startPos, endPos + 1).toString())
        }
    }

    override fun checkErrors(errorJson: JSONObject) =
        Views.checkValidateErrors(errorJson, "description", binding.adDesc)
}
