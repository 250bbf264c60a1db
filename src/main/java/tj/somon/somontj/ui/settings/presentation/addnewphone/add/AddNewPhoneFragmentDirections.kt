/*
 * Builds navigation directions from the add-phone screen to code verification, carrying the raw
 * and masked phone as string arguments.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.add

import android.os.Bundle
import androidx.navigation.NavDirections
import tj.somon.somontj.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class AddNewPhoneFragmentDirections private constructor() {
    private data class ActionVerifyCode(
        val rawPhone: String,
        val maskedPhone: String
    ) : NavDirections {
        override val actionId: Int = R.id.actionVerifyCode

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These keys must match the argument names the destination reads.
                result.putString("rawPhone", this.rawPhone)
                result.putString("maskedPhone", this.maskedPhone)
                return result
            }
    }

    companion object {
        fun actionVerifyCode(rawPhone: String, maskedPhone: String): NavDirections =
            ActionVerifyCode(rawPhone, maskedPhone)
    }
}
