package tj.somon.somontj.ui.settings.vw

/**
 * A state or a one-off effect sent from a view model to its screen. The flag given at construction
 * tells them apart: true for the effects a user action causes, false for the screen state itself.
 * The loading flag starts with the same value; screens read it as isLoading and view models set it
 * on copies of their state (state.copy().apply { loading = true }), which stay screen states.
 */
abstract class BaseState(val isUserAction: Boolean) {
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
