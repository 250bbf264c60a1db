/*
 * Base for list places: display name, optional coordinates and a numeric kind.
 */
package tj.somon.somontj.ui.filter.adapter

import tj.somon.somontj.model.Coordinates

open class Place(
    val name: String,
    val coordinates: Coordinates?,
    val type: Int
)
