/*
 * Moves the language screen's required language argument in and out of a Bundle under the key
 * "language". fromBundle throws IllegalArgumentException when the key is missing or holds null, so
 * a built object always has a non-null language.
 */
package tj.somon.somontj.ui.settings.presentation.selectlanguage

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * language is the key of the language in use.
 */
data class SelectLanguageFragmentArgs(
    val language: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("language", this.language)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectLanguageFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.setClassLoader(SelectLanguageFragmentArgs::class.java.classLoader)
            val __language: String?
            if (bundle.containsKey("language")) {
                __language = bundle.getString("language")
                // Present but null is treated as an error too, separately from an absent key.
                if (__language == null) {
                    throw IllegalArgumentException("Argument \"language\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"language\" is missing and does not have an android:defaultValue")
            }
            return SelectLanguageFragmentArgs(__language)
        }
    }
}
