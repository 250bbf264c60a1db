/*
 * Defines the states the deactivation sheet renders. UiState holds the reason code, comment and
 * list groups and always reports not loading. Effect objects are one-time signals that keep the
 * default loading flag.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view

import com.xwray.groupie.Group
import tj.somon.somontj.ui.settings.vw.BaseState

sealed class DeactivateAdvertState(
    isLoading: Boolean = true,
) : BaseState(isLoading) {

    data class UiState(
        val reasonCode: Int = 4,
        val reasonComment: String = "",
        val content: List<Group> = emptyList(),
    ) : DeactivateAdvertState(isLoading = false)

    object Effect {
        object LoadingError : DeactivateAdvertState()
        object Dismiss : DeactivateAdvertState()
        class ShowNextStep(val path: String) : DeactivateAdvertState()
    }
}
