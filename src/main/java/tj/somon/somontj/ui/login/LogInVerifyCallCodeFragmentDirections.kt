/*
 * Builds the navigation action from the call-code screen to SMS sign-in, passing the auth type as
 * a Bundle string under "authType", which defaults to "sms". The private constructor means callers
 * get actions only through the companion factory.
 */
package tj.somon.somontj.ui.login

import android.os.Bundle
import androidx.navigation.NavDirections
import tj.somon.somontj.R

class LogInVerifyCallCodeFragmentDirections private constructor() {
    private class ActionSingInBySms(private val authType: String = "sms") : NavDirections {
        override val actionId: Int = R.id.actionSingInBySms

        override val arguments: Bundle
            get() {
                val result = Bundle()

                result.putString("authType", this.authType)

                return result
            }

        /**
         * Two actions are equal when their authType matches, and hashCode uses the same field, so
         * the two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSingInBySms) return false

            if (authType != other.authType) return false

            return true
        }

        override fun hashCode(): Int {
            return authType.hashCode()
        }

        override fun toString(): String {
            return "ActionSingInBySms(authType=$authType)"
        }
    }

    companion object {
        fun actionSingInBySms(authType: String = "sms"): NavDirections = ActionSingInBySms(authType)
    }
}
