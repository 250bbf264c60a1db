/*
 * Lists the location filter modes; FilterLocationViewModel.locationMode starts at CIRCLE_AREA.
 */
package tj.somon.somontj.ui.filter.viewmodel

enum class LocationMode {
    CIRCLE_AREA, CITY, ALL_COUNTRY, DRAW_AREA
}
