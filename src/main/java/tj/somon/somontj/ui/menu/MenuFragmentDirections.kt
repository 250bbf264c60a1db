/*
 * Builds navigation directions for each menu destination. Every factory wraps a single action id
 * in ActionOnlyNavDirections, so none of them carries arguments. The private constructor leaves
 * the companion functions as the only way in.
 */
package tj.somon.somontj.ui.menu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import tj.somon.somontj.R

class MenuFragmentDirections private constructor() {

    companion object {
        /**
         * Each call returns a new directions object, which a NavController can navigate with.
         */
        fun actionCabinet(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_cabinet)
        }

        fun actionProfile(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_profile)
        }

        fun actionSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_settings)
        }

        fun actionPayments(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_payments)
        }

        fun actionAbout(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_about)
        }

        fun actionTopUp(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_topUp)
        }
    }
}
