/*
 * Labels a remote city record as its parent city's name, a space, then its own name.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

import tj.somon.somontj.model.data.server.response.CityRemote

internal object GeoFeatureLabel : (CityRemote) -> CharSequence {

    override fun invoke(geo: CityRemote): CharSequence {
        return "${geo.city?.name} ${geo.name}"
    }
}
