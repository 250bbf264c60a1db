/*
 * Presents a given name and coordinates as a type 4 place for the current location.
 */
package tj.somon.somontj.ui.filter.adapter

import tj.somon.somontj.model.Coordinates

class MyLocationModel(name: String, coordinates: Coordinates) : Place(
    name = name,
    coordinates = coordinates,
    // Place type: current location
    type = 4
)
