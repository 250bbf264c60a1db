package tj.somon.somontj.ui.settings.presentation.notification

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxkotlin.subscribeBy
import tj.somon.somontj.domain.settings.repository.SettingsRepository
import tj.somon.somontj.retrofit.response.SettingItem
import tj.somon.somontj.retrofit.response.UserSettings
import tj.somon.somontj.ui.settings.vw.BaseViewModel

/**
 * The notifications of one channel (push, e-mail or messenger) from the user's settings. A switch
 * puts its notification into the settings' disabled list or takes it out, and the settings are
 * saved at once.
 */
class NotificationViewModel @AssistedInject constructor(
    private val settingsRepository: SettingsRepository
) : BaseViewModel<NotificationEvent, NotificationState>() {

    @AssistedFactory
    interface Factory {
        fun create(): NotificationViewModel
    }

    private var uiState = NotificationState.UiState()

    private var userSettings: UserSettings? = null

    private var type: NotificationType = NotificationType.PUSH

    override fun getDefaultScreenState(): NotificationState = uiState

    fun processUIEvent(event: NotificationEvent) {
        when (event) {
            is NotificationEvent.LoadSettings -> loadSettings(event.type)
            is NotificationEvent.Retry -> loadSettings(event.type)
            is NotificationEvent.OnNotificationStateChanged -> saveNotification(event.id, event.state)
        }
    }

    private fun loadSettings(type: NotificationType) {
        this.type = type
        settingsRepository.userSettings()
            .doOnSubscribe {
                // A reload (the retry after an error) starts again from the empty, loading screen.
                uiState = NotificationState.UiState().apply { isLoading = true }
                sendStateToUi(uiState)
            }
            .subscribeBy(
                onSuccess = { settings ->
                    userSettings = settings
                    uiState = NotificationState.UiState(notifications = settings.itemsOf(type))
                    sendStateToUi(uiState)
                },
                onError = {
                    sendStateToUi(NotificationState.Effect.LoadingError)
                }
            )
            .connect()
    }

    /**
     * state is the switch's new value: on means the notification is disabled.
     */
    private fun saveNotification(id: Int, state: Boolean) {
        val settings = userSettings ?: return
        val disabled = settings.disabledNotifications.filter { it != id }.let { ids ->
            if (state) ids + id else ids
        }
        settingsRepository.saveSettings(settings.copy(disabledNotifications = disabled))
            .doOnSubscribe { sendStateToUi(NotificationState.Effect.SaveSettingsLoading) }
            .subscribeBy(
                onSuccess = { saved ->
                    userSettings = saved
                    uiState = NotificationState.UiState(notifications = saved.itemsOf(type))
                    sendStateToUi(uiState)
                },
                onError = {
                    // The retry dialog reloads the settings as the server keeps them.
                    sendStateToUi(NotificationState.Effect.LoadingError)
                }
            )
            .connect()
    }

    private fun UserSettings.itemsOf(type: NotificationType): List<SettingItem> = when (type) {
        NotificationType.PUSH -> notificationSettings.push
        NotificationType.EMAIL -> notificationSettings.mail
        NotificationType.CHAT -> notificationSettings.messenger
    }
}
