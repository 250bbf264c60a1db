/*
 * The inputs the view model reacts to: submit a code, resend it, or set the masked phone.
 */
package tj.somon.somontj.ui.settings.presentation.deleteaccount

sealed class VerifyDeleteCodeEvent{
    data class VerifyDeleteCode(val code:String): VerifyDeleteCodeEvent()
    object ResendCode: VerifyDeleteCodeEvent()
    data class PhoneData(val maskedPhone:String): VerifyDeleteCodeEvent()
}
