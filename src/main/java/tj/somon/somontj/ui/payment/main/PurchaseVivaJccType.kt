package tj.somon.somontj.ui.payment.main

import androidx.annotation.StringRes
import tj.somon.somontj.R

/**
 * The card payment whose check failed; the error dialog names it by its payment method title.
 */
enum class PurchaseVivaJccType(@StringRes val title: Int) {
    VIVA(R.string.payment_methods_viva),
    JCC(R.string.payment_methods_jcc)
}
