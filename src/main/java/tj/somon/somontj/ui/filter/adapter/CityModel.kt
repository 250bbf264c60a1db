/*
 * Presents a city as a type 1 place with its name and coordinates.
 */
package tj.somon.somontj.ui.filter.adapter

import tj.somon.somontj.model.City

class CityModel(val city: City) : Place(
    name = city.name,
    coordinates = city.coordinates,
    // Place type: city
    type = 1
)
