/*
 * Supplies the single navigation action that leaves the verify screen, as directions carrying only
 * the action id and no arguments.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.verify

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import tj.somon.somontj.R

class VerifyPhoneFragmentDirections private constructor() {
    companion object {
        fun actionFinish(): NavDirections = ActionOnlyNavDirections(R.id.action_finish)
    }
}
