/*
 * Pairs each listing category with a string tag and an integer id; NORMAL and EMPTY share an empty
 * tag, so a tag alone does not pick out one constant.
 */
package tj.somon.somontj.ui.listing.model

enum class CategoryType(val tag: String, val id: Int) {
    PREMIUM("premium", 1),
    TOP("top", 2),
    NORMAL("", 3),
    PREMIUM_ADS("premium_ads", -666),
    TOP_ADS("top_ads", -667),
    NORMAL_ADS("normal_ads", -668),
    GALLERY("gallery", -768),
    TITLE_FROM_OTHER_LOCATION("title_from_other_location", -1001),
    EMPTY("", -1002)
}
