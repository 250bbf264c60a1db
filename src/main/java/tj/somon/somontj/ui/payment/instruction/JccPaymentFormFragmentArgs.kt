/*
 * Holds the one navigation argument of the card form, the form's HTML. It can be rebuilt from a
 * Bundle, and building fails if the value is missing or null.
 */
package tj.somon.somontj.ui.payment.instruction

import android.os.Bundle
import androidx.navigation.NavArgs

data class JccPaymentFormFragmentArgs(
  val paymentFormKey: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): JccPaymentFormFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = JccPaymentFormFragmentArgs::class.java.classLoader
      val __paymentFormKey : String?
      if (bundle.containsKey("paymentFormKey")) {
        __paymentFormKey = bundle.getString("paymentFormKey")
        if (__paymentFormKey == null) {
          throw IllegalArgumentException("Argument \"paymentFormKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentFormKey\" is missing and does not have an android:defaultValue")
      }
      return JccPaymentFormFragmentArgs(__paymentFormKey)
    }
  }
}
