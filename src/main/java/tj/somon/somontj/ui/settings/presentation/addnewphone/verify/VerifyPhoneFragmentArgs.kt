/*
 * Rebuilds the verify-phone screen's two navigation arguments from a Bundle, requiring both the
 * raw and masked phone strings.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.verify

import android.os.Bundle

import androidx.navigation.NavArgs

data class VerifyPhoneFragmentArgs(
    val rawPhone: String,
    val maskedPhone: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyPhoneFragmentArgs {
            // Gives the bundle this class's loader before any value is read from it.
            bundle.setClassLoader(VerifyPhoneFragmentArgs::class.java.classLoader)
            // A key that is present but maps to null and a key that is absent both end in
            // IllegalArgumentException, with different messages, because neither argument has a
            // default to fall back on.
            val __rawPhone : String?
            if (bundle.containsKey("rawPhone")) {
                __rawPhone = bundle.getString("rawPhone")
                if (__rawPhone == null) {
                    throw IllegalArgumentException("Argument \"rawPhone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rawPhone\" is missing and does not have an android:defaultValue")
            }
            val __maskedPhone : String?
            if (bundle.containsKey("maskedPhone")) {
                __maskedPhone = bundle.getString("maskedPhone")
                if (__maskedPhone == null) {
                    throw IllegalArgumentException("Argument \"maskedPhone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"maskedPhone\" is missing and does not have an android:defaultValue")
            }
            return VerifyPhoneFragmentArgs(__rawPhone, __maskedPhone)
        }
    }
}
