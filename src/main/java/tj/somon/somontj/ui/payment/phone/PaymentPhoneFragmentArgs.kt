/*
 * Rebuilds typed navigation arguments from a Bundle and demands a non-null PaymentPhoneData stored
 * under the key "data".
 */
package tj.somon.somontj.ui.payment.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class PaymentPhoneFragmentArgs(
    val data: PaymentPhoneData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentPhoneFragmentArgs {
            // The class loader is set so that the stored object can be unmarshalled with the app's
            // own classes.
            bundle.setClassLoader(PaymentPhoneFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            // This runtime type check throws when PaymentPhoneData is neither Parcelable nor
            // Serializable.
            if (!Parcelable::class.java.isAssignableFrom(PaymentPhoneData::class.java) &&
                    !Serializable::class.java.isAssignableFrom(PaymentPhoneData::class.java)) {
                throw UnsupportedOperationException(PaymentPhoneData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The cast allows null, so a stored null reaches the explicit check below and gets a
            // clear message instead of a cast failure.
            val data = bundle.get("data") as PaymentPhoneData?
            if (data == null) {
                throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            }
            return PaymentPhoneFragmentArgs(data)
        }
    }
}
