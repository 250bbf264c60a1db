/*
 * Holds the single required navigation argument for the QPay instruction screen and rebuilds it
 * from a Bundle. fromBundle sets the class loader so the stored object can be unmarshalled, then
 * checks that the key exists, that the argument type is Parcelable or Serializable, and that the
 * value is non-null, throwing on any failure.
 */
package tj.somon.somontj.ui.payment.instruction

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import tj.somon.somontj.ui.payment.main.QPayPendingTransactionData

@Suppress("KotlinNullnessAnnotation")
data class QPayPaymentInstructionFragmentArgs(
    val qpayDataKey: QPayPendingTransactionData
) : NavArgs {

    @Suppress("KotlinNullnessAnnotation")
    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): QPayPaymentInstructionFragmentArgs {
            bundle.classLoader = QPayPaymentInstructionFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("qpay_data_key")) {
                throw IllegalArgumentException("Required argument \"qpay_data_key\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(QPayPendingTransactionData::class.java) && !Serializable::class.java.isAssignableFrom(QPayPendingTransactionData::class.java)) {
                throw UnsupportedOperationException(QPayPendingTransactionData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // A key that is present but holds null fails here with IllegalArgumentException,
            // separately from the missing-key case.
            val qpayDataKey = bundle.get("qpay_data_key") as QPayPendingTransactionData?
                ?: throw IllegalArgumentException("Argument \"qpay_data_key\" is marked as non-null but was passed a null value.")
            return QPayPaymentInstructionFragmentArgs(qpayDataKey)
        }
    }
}
