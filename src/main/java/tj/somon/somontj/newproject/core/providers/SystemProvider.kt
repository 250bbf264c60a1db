/*
 * Declares the device actions callers can request: dialing, WhatsApp, opening a URL and composing
 * email.
 */
package tj.somon.somontj.newproject.core.providers

interface SystemProvider {
    fun handleCallToPhone(phone: String)
    fun handleWhatsappClick(phone: String)
    fun openUrl(url: String)

    fun sendEmail(
        recipient: String,
        subject: String? = null,
        text: String? = null
    )
}
