/*
 * Lists the kinds of blocks a new-building card can contain, each tied to a key string, with NONE
 * as the fallback.
 */
package tj.somon.somontj.newproject.domain.newbuilding.card

enum class NewBuildingBlockType(
    val type: String,
) {
    CONSTRUCTION_PROGRESS("construction_progress"),

    FEATURES("features"),

    ADVERTISING_TEXT("advertising_text"),

    IMAGE_GALLERY("image_gallery"),

    OFFERS("offers"),

    LOCATION_FEATURES("location_features"),

    PROJECTS_GALLERY("projects_gallery"),

    NONE("");

    companion object {

        /**
         * Returns the entry whose key matches the given string exactly, so "Offers" finds nothing
         * and yields NONE instead of throwing.
         */
        fun getType(type: String): NewBuildingBlockType {
            return entries.firstOrNull {
                it.type == type
            } ?: NONE
        }
    }
}
