/*
 * Carries the one required navigation argument of PaymentCodeFragment and rebuilds it from a
 * Bundle under the key "data". fromBundle throws if the key is absent or its value is null, and it
 * also throws when PaymentPhoneCodeData is neither Parcelable nor Serializable.
 */
package tj.somon.somontj.ui.payment.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class PaymentCodeFragmentArgs(
    val data: PaymentPhoneCodeData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentCodeFragmentArgs {
            // The class loader must be set so that a Parcelable value can be unmarshalled from the
            // bundle.
            bundle.classLoader = PaymentCodeFragmentArgs::class.java.classLoader
            val __data : PaymentPhoneCodeData?
            if (bundle.containsKey("data")) {
                // This type check runs on the class itself and not on the stored value, so it
                // fails the same way for every bundle.
                if (Parcelable::class.java.isAssignableFrom(PaymentPhoneCodeData::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentPhoneCodeData::class.java)) {
                    __data = bundle.get("data") as PaymentPhoneCodeData?
                } else {
                    throw UnsupportedOperationException(PaymentPhoneCodeData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return PaymentCodeFragmentArgs(__data)
        }
    }
}
