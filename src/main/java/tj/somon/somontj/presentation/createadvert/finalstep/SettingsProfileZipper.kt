/*
 * RxJava combiner that pairs user settings with a profile, settings first, so both reach one
 * downstream step together.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

import io.reactivex.functions.BiFunction
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.retrofit.response.UserSettings

class SettingsProfileZipper : BiFunction<UserSettings, Profile, Pair<UserSettings, Profile>> {

    override fun apply(settings: UserSettings, profile: Profile) = Pair(settings, profile)
}
