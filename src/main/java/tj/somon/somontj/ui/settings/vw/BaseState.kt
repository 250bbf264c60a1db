package tj.somon.somontj.ui.settings.vw

/**
 * A state or a one-off effect sent from a view model to its screen. The flag is true for the
 * effects a user action causes and false for the screen state itself; screens read it as
 * isLoading.
 */
abstract class BaseState(isUserAction: Boolean) {
    var isLoading: Boolean = isUserAction

    /** The same flag under the name the view models set it by (state.copy().apply { loading = true }). */
    // Its setter gets another JVM name: isLoading's setter is already setLoading.
    var loading: Boolean
        get() = isLoading
        @JvmName("setLoadingFlag")
        set(value) {
            isLoading = value
        }
}
