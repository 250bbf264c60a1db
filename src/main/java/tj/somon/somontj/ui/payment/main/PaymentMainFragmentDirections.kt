/*
 * Builds the navigation actions that lead from the payment main screen to the terminal, QPay, JCC
 * and Megafon screens. The companion factories are the way in. Each private action class pairs a
 * fixed action id with arguments that are packed into a fresh Bundle every time arguments is read.
 * Equality and hashing depend on the argument value alone, because the action id is fixed per
 * class.
 */
package tj.somon.somontj.ui.payment.main

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import java.io.Serializable

import tj.somon.somontj.R
import tj.somon.somontj.ui.payment.phone.PaymentPhoneData

class PaymentMainFragmentDirections private constructor() {

    companion object {

        /**
         * The terminal screen takes no arguments, so a plain ActionOnlyNavDirections is enough.
         */
        fun actionTerminal(): NavDirections =
            ActionOnlyNavDirections(R.id.action_paymentMainFragment_to_terminalFragment2)

        fun actionQPay(qpayDataKey: QPayPendingTransactionData): NavDirections =
            ActionQPay(qpayDataKey)

        fun actionJcc(paymentFormKey: String): NavDirections = ActionJcc(paymentFormKey)

        fun actionMegafon(data: PaymentPhoneData): NavDirections = ActionMegafon(data)
    }

    private class ActionQPay(private val qpayDataKey: QPayPendingTransactionData) : NavDirections {

        override val actionId: Int = R.id.action_paymentMainFragment_to_qPayFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // QPayPendingTransactionData is declared Serializable and not Parcelable, so the
                // second branch runs and stores it under qpay_data_key.
                if (Parcelable::class.java.isAssignableFrom(QPayPendingTransactionData::class.java)) {
                    putParcelable("qpay_data_key", qpayDataKey as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(QPayPendingTransactionData::class.java)) {
                    putSerializable("qpay_data_key", qpayDataKey)
                } else {
                    // Reached only for a type that is neither Parcelable nor Serializable. The
                    // check runs when arguments is read, not when the action is built.
                    throw UnsupportedOperationException(QPayPendingTransactionData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        /**
         * Two actions are equal when their payloads are equal, which for a data class means field
         * by field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionQPay) return false

            if (qpayDataKey != other.qpayDataKey) return false

            return true
        }

        override fun hashCode(): Int {
            return qpayDataKey.hashCode()
        }

        override fun toString(): String {
            return "ActionQPay(qpayDataKey=$qpayDataKey)"
        }
    }

    private class ActionJcc(private val paymentFormKey: String) : NavDirections {

        override val actionId: Int = R.id.action_paymentMainFragment_to_jccFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("paymentFormKey", paymentFormKey)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionJcc) return false

            if (paymentFormKey != other.paymentFormKey) return false

            return true
        }

        override fun hashCode(): Int {
            return paymentFormKey.hashCode()
        }

        override fun toString(): String {
            return "ActionJcc(paymentFormKey=$paymentFormKey)"
        }
    }

    private class ActionMegafon(private val data: PaymentPhoneData) : NavDirections {

        override val actionId: Int = R.id.action_paymentMainFragment_to_megafonFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Same branch order as the QPay action: Parcelable first, then Serializable, both
                // under the key data.
                if (Parcelable::class.java.isAssignableFrom(PaymentPhoneData::class.java)) {
                    putParcelable("data", data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaymentPhoneData::class.java)) {
                    putSerializable("data", data)
                } else {
                    throw UnsupportedOperationException(PaymentPhoneData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMegafon) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "ActionMegafon(data=$data)"
        }
    }
}
