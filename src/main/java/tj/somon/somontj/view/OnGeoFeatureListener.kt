/*
 * Callbacks for choosing a geo point with its city-to-districts filter map, or for clearing it.
 */
package tj.somon.somontj.view

import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.ui.geopoint.GeoPoint

interface OnGeoFeatureListener {
    fun geoCoderClicked(geoPoint: GeoPoint, filters: Map<City, List<District>>)
    fun geoPointCleared()
}
