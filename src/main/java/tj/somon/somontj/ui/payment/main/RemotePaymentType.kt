/*
 * Maps payment-method codes given as strings to enum entries that also carry a display string
 * resource, with NONE serving as the fallback for any unknown code and isNotNone testing whether a
 * real method was found.
 */
package tj.somon.somontj.ui.payment.main

import androidx.annotation.StringRes
import tj.somon.somontj.R

enum class RemotePaymentType(val remotePaymentType: String, @StringRes val resource: Int) {
    NONE("", R.string.empty),
    TERMINAL("terminal", R.string.payment_methods_terminal),
    IN_APP("inApp", R.string.payment_methods_in_app),
    Q_PAY("Qpay", R.string.payment_methods_qpay),
    VIVA("VIVA", R.string.payment_methods_viva),
    JCC("JCC", R.string.payment_methods_jcc),
    MEGAFON("mob_phone_balance", R.string.payment_methods_mob_phone_balance);

    fun isNotNone(): Boolean {
        return this != NONE
    }

    companion object {
        /**
         * The match is exact and case-sensitive, so "qpay" yields NONE while "Qpay" yields Q_PAY.
         */
        fun findOf(value: String): RemotePaymentType {
            return entries.firstOrNull { it.remotePaymentType == value } ?: NONE
        }
    }
}
