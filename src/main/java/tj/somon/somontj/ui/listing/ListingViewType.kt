/*
 * Listing layouts keyed by string codes, where an unknown or null code maps to LIST.
 */
package tj.somon.somontj.ui.listing

enum class ListingViewType(val value: String) {
    LIST("list_regular"),
    GRID("grid_regular"),
    JOB_LIST("list_jobs"),
    JOB_GRID("grid_jobs"),
    GALLERY("gallery");

    companion object {
        fun from(value: String?): ListingViewType {
            // Linear scan by code: from("grid_jobs") gives JOB_GRID, while from("table") or
            // from(null) gives LIST.
            return values().firstOrNull { it.value == value } ?: LIST
        }
    }
}
