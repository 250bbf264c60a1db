package tj.somon.somontj.ui.settings.vw

/**
 * A state or a one-off effect sent from a view model to its screen. The flag is true for the
 * effects a user action causes and false for the screen state itself; screens read it as
 * isLoading.
 */
abstract class BaseState(isUserAction: Boolean) {
    val isLoading: Boolean = isUserAction
}
