/*
 * Deferred action that asks the ad screen to load the phone for a fixed id.
 */
package tj.somon.somontj.ui.detail

class LoadPhoneAction(private val activity: AdActivity, private val id: Int) : () -> Unit {
    override fun invoke() {
        activity.loadPhone(id)
    }
}
