/*
 * Builds the NavDirections for the finish action out of PaymentCodeFragment, putting
 * isWalletOrSettings into the argument Bundle with -1 when the caller passes nothing.
 */
package tj.somon.somontj.ui.payment.phone

import android.os.Bundle
import androidx.navigation.NavDirections
import tj.somon.somontj.R

class PaymentCodeFragmentDirections private constructor() {

    /**
     * Private, so actionFinish is the only way to create it.
     */
    private data class ActionFinish(val isWalletOrSettings: Int = -1) : NavDirections {
        override val actionId: Int
            get() = R.id.action_finish

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("isWalletOrSettings", isWalletOrSettings)
                return result
            }
    }

    companion object {
        fun actionFinish(isWalletOrSettings: Int = -1): NavDirections =
            ActionFinish(isWalletOrSettings)
    }
}
