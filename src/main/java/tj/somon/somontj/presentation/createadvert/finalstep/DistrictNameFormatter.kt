/*
 * Maps a district to its display name, giving an empty string when the name is null.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

import tj.somon.somontj.model.District

internal object DistrictNameFormatter : (District) -> CharSequence {

    override fun invoke(district: District) = district.name.orEmpty()
}
