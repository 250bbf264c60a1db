package tj.somon.somontj.ui.base

/**
 * Marks a presenter of the older MVP screens; V is the view type it works with.
 */
interface BasePresenter<V> {

    /** The screen is shown (or shown again); nothing to do by default. */
    fun onAttach() {}

    /** The screen is gone; nothing to do by default. */
    fun onDetach() {}
}
