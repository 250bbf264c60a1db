/*
 * Builds the NavDirections for the actionInputCode route and packs a PaymentPhoneCodeData into a
 * Bundle under the key "data". PaymentPhoneFragment passes the result to navigate.
 */
package tj.somon.somontj.ui.payment.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import tj.somon.somontj.R

/**
 * The private constructor means instances come only through the companion factory.
 */
class PaymentPhoneFragmentDirections private constructor() {
    companion object {
        fun actionInputCode(data: PaymentPhoneCodeData): NavDirections = ActionInputCode(data)
    }

    /**
     * Being a data class, two of these are equal when their data values are equal.
     */
    private data class ActionInputCode(
        val data: PaymentPhoneCodeData
    ) : NavDirections {
        override val actionId: Int = R.id.actionInputCode

        /**
         * A fresh Bundle is built on every read. Parcelable wins when both interfaces apply, and
         * an unsupported type throws here rather than when the object is built.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PaymentPhoneCodeData::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaymentPhoneCodeData::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(PaymentPhoneCodeData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
