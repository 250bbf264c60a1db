/*
 * Screen-to-view-model events: load or retry settings for a type, or set one setting's state by
 * id.
 */
package tj.somon.somontj.ui.settings.presentation.notification

sealed class NotificationEvent {
    data class Retry(val type: NotificationType) : NotificationEvent()
    data class OnNotificationStateChanged(val id: Int, val state: Boolean) : NotificationEvent()
    data class LoadSettings(val type: NotificationType) : NotificationEvent()
}
