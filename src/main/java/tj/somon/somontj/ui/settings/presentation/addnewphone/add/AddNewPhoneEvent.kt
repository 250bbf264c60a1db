/*
 * Events for the add-phone screen: load or retry phone prefixes, and send or retry a confirmation
 * code.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.add

sealed class AddNewPhoneEvent {
    object LoadPrefixes: AddNewPhoneEvent()
    object RetryLoadPrefixes: AddNewPhoneEvent()
    data class SendConfirmCode(val phone: String) : AddNewPhoneEvent()
    object RetrySendConfirmCode: AddNewPhoneEvent()
}
