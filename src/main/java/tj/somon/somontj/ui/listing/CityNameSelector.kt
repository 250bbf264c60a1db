/*
 * Maps a remote city to its display name for text selection.
 */
package tj.somon.somontj.ui.listing

import tj.somon.somontj.model.data.server.response.CityRemote

object CityNameSelector : (CityRemote) -> CharSequence {
    override fun invoke(city: CityRemote) = city.name
}
