package tj.somon.somontj.ui.categories

/**
 * One row of the home screen or of the search screen. viewType picks the row's layout and holder,
 * so it must match the class of the item (the adapters cast by it).
 */
interface ScreenItem {
    val viewType: ScreenItemType
}
