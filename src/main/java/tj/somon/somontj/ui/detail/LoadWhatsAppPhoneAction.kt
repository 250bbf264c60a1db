/*
 * Deferred action that asks the ad screen to load the WhatsApp phone for a fixed advert id.
 */
package tj.somon.somontj.ui.detail

class LoadWhatsAppPhoneAction(private val activity: AdActivity, private val advertId: Int) : () -> Unit {
    override fun invoke() {
        activity.loadWhatsAppPhone(advertId)
    }
}
