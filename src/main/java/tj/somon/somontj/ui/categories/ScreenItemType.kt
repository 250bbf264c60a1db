/*
 * Lists the kinds of items a screen list can show, each with a numeric id.
 */
package tj.somon.somontj.ui.categories

enum class ScreenItemType(val id: Int) {
    UNKNOWN(-1),
    LOADING_HEADER(1),
    SCREEN_HEADER(2),
    LOADING_AD(3),
    SHOW_ALL_ADS(5),
    RELOAD_ADS(6),
    SUGGESTED(7),
    DIVIDER(8),
    RECENT_SEARCH(9),
    MAIN_INFO(10),
    RECOMMENDATION(11),
    TITLES(12),
    VACANCY(13),
    EMPTY_SPACE(14),
    CUSTOM_GALLERY(15),
    AD_LINE(16);

    companion object {
        /**
         * Searches the values in order by id. Ids that match nothing, such as 4 or 0, return
         * UNKNOWN instead of failing.
         */
        fun getType(id: Int): ScreenItemType {
            for (type in values()) {
                if (type.id == id) {
                    return type
                }
            }
            return UNKNOWN
        }
    }
}
