/*
 * Reads the required masked phone argument from a navigation Bundle into a typed holder.
 * Construction fails with IllegalArgumentException when the key is absent or holds null, so
 * callers never see a null phone.
 */
package tj.somon.somontj.ui.settings.presentation.deleteaccount

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerifyDeleteCodeFragmentArgs(
    val maskedPhone: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyDeleteCodeFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(VerifyDeleteCodeFragmentArgs::class.java.classLoader)
            val __maskedPhone : String?
            if (bundle.containsKey("maskedPhone")) {
                __maskedPhone = bundle.getString("maskedPhone")
                // A key that is present but holds null is rejected in the same way as a missing
                // key.
                if (__maskedPhone == null) {
                    throw IllegalArgumentException("Argument \"maskedPhone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"maskedPhone\" is missing and does not have an android:defaultValue")
            }
            return VerifyDeleteCodeFragmentArgs(
                maskedPhone = __maskedPhone
            )
        }
    }
}
