/*
 * Closed set of phone-verification events: supplying a number, submitting a pin, or asking to
 * resend.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.verify

sealed class VerifyPhoneEvent {

    data class PhoneData(val rawPhone: String, val maskedPhone: String) : VerifyPhoneEvent()

    data class VerifyCode(val pin: String) : VerifyPhoneEvent()

    /**
     * Declared as an object because a resend request carries no data.
     */
    object ResendCode : VerifyPhoneEvent()
}
