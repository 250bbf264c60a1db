/*
 * Builds one label for a city and its districts: the city name, then ", " and the district names
 * joined by ", ", or the city alone when nothing is joined.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

import tj.somon.somontj.model.City
import tj.somon.somontj.model.District

internal object CityDistrictsFormatter: (Map.Entry<City, List<District>>) -> CharSequence {

    override fun invoke(district: Map.Entry<City, List<District>>): CharSequence =
        StringBuilder()
            .append(district.key.name)
            .append(district.value.joinToString(transform = DistrictNameFormatter).let { if (it.isNotEmpty()) ", $it" else "" })
            .toString()
}
