/*
 * Function object that sends a phone string to the fragment's openCallDeal.
 */
package tj.somon.somontj.ui.login

class OpenCallDealFunction(private val receiver: LogInVerifyFragment) : (String) -> Unit {
    override fun invoke(phone: String) {
        receiver.openCallDeal(phone)
    }
}
