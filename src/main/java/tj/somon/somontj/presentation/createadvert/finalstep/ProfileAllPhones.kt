/*
 * Returns a profile's full phone list, for use wherever a mapping function is expected.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

import tj.somon.somontj.domain.entity.Profile

internal object ProfileAllPhones : (Profile) -> List<String> {

    override fun invoke(profile: Profile) = profile.allPhones
}
