/*
 * A persistent UiState marked as not a user action, plus one-off effects grouped under Effect that
 * keep the default isUserAction of true.
 */
package tj.somon.somontj.ui.chat.user.complain

import tj.somon.somontj.ui.settings.vw.BaseState

sealed class ComplainState(isUserAction: Boolean = true) : BaseState(isUserAction = isUserAction) {

    data class UiState(
        val isSuccess: Boolean = false,
        val isNeedBlockUser: Boolean = false,
    ) : ComplainState(isUserAction = false)

    /**
     * Effect only groups these classes by name, and each one still extends ComplainState.
     */
    sealed interface Effect {

        data class Loading(val isShow: Boolean = false) : ComplainState()

        data class ShowError(val message: String) : ComplainState()

        object Close : ComplainState()

        object BlockUser : ComplainState()
    }
}
