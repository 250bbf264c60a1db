/*
 * Combines an ad and a profile into one Pair, ad first and profile second, without changing
 * either.
 */
package tj.somon.somontj.ui.chat.user

import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.model.AdItem

internal object ChatMessagesActivityPairAdWithProfile : (AdItem, Profile) -> Pair<AdItem, Profile> {
    override fun invoke(ad: AdItem, profile: Profile): Pair<AdItem, Profile> {
        return Pair(ad, profile)
    }
}
