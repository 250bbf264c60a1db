/*
 * Turns a text payload into an AdItem by passing it unchanged to Advertises.createOrUpdateAd.
 */
package tj.somon.somontj.ui.chat.user

import tj.somon.somontj.model.AdItem
import tj.somon.somontj.realm.Advertises

internal object ChatMessagesActivityCreateAd : (String) -> AdItem {
    override fun invoke(text: String): AdItem {
        return Advertises.createOrUpdateAd(text)
    }
}
