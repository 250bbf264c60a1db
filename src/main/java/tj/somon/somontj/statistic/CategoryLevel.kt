package tj.somon.somontj.statistic

/**
 * An Event about one category. EventTracker looks up the category's parents before sending it and
 * adds them to the event's parameters: category_level_0 (the root) ... category_level_N (the
 * category itself) as slugs, and category = the category's slug.
 */
interface CategoryLevel {

    /** The category id; an unknown id (e.g. -1) simply adds no levels. */
    val adCategory: Int
}
