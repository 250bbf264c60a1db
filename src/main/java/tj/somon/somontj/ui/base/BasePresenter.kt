package tj.somon.somontj.ui.base

/**
 * Marks a presenter of the older MVP screens; V is the view type it works with.
 */
interface BasePresenter<V>
