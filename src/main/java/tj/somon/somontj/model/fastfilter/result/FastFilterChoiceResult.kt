/*
 * Wraps a chosen fast filter so it can be put in a Bundle and read back; toBundle and
 * parseFastFilterChoiceResult share one fixed key.
 */
package tj.somon.somontj.model.fastfilter.result

import android.os.Build
import android.os.Bundle
import java.io.Serializable
import tj.somon.somontj.model.FastFilter

/**
 * Single choice value of each Feature
 */
data class FastFilterChoiceResult(
    val filter: FastFilter

) : Serializable {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable(SINGLE_CHOICE_KEY, this@FastFilterChoiceResult)
    }

    companion object {
        private const val SINGLE_CHOICE_KEY = ".single_choice_screen_key"
        fun parseFastFilterChoiceResult(bundle: Bundle?): FastFilterChoiceResult? = bundle?.run {
            // API 33 and up use the typed getter, while older versions cast with as?. A missing
            // value, a value of another type or a null bundle each yield null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getSerializable(SINGLE_CHOICE_KEY, FastFilterChoiceResult::class.java)
            else
                getSerializable(SINGLE_CHOICE_KEY) as? FastFilterChoiceResult
        }
    }
}
