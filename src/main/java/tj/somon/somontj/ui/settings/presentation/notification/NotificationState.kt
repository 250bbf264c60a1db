package tj.somon.somontj.ui.settings.presentation.notification

import tj.somon.somontj.retrofit.response.SettingItem
import tj.somon.somontj.ui.settings.vw.BaseState

/**
 * UiState is the screen (its loading flag shows the shimmer); the effects happen once.
 */
sealed class NotificationState(isLoading: Boolean = true) : BaseState(isLoading) {

    data class UiState(
        val notifications: List<SettingItem> = emptyList()
    ) : NotificationState(false)

    object Effect {
        object LoadingError : NotificationState()

        object SaveSettingsLoading : NotificationState()
    }
}
