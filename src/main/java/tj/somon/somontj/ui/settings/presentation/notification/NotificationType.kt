package tj.somon.somontj.ui.settings.presentation.notification

/**
 * The channel whose notifications a NotificationFragment shows. The names are the values of the
 * screen's "type" argument.
 */
enum class NotificationType {
    EMAIL,
    PUSH,
    CHAT
}
