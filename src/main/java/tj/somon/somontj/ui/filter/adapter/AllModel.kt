/*
 * Wraps a location area as a type 3 place, taking its coordinates from the area's latitude and
 * longitude.
 */
package tj.somon.somontj.ui.filter.adapter

import tj.somon.somontj.model.Coordinates
import tj.somon.somontj.retrofit.response.LocationArea

class AllModel(name: String, val area: LocationArea) :
    Place(
        name = name,
        coordinates = Coordinates(
            area.latitude,
            area.longitude
        ),
        // Place type: whole area
        type = 3
    )
