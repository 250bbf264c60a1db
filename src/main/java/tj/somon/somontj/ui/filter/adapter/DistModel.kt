/*
 * Presents a district as a type 2 place, with a missing name shown empty.
 */
package tj.somon.somontj.ui.filter.adapter

import tj.somon.somontj.model.District

class DistModel(val distinct: District) : Place(
    name = distinct.name.orEmpty(),
    coordinates = distinct.coordinates,
    // Place type: district
    type = 2
)
