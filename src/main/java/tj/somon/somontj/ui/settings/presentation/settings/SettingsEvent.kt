package tj.somon.somontj.ui.settings.presentation.settings

/**
 * What the settings screen reports to SettingsViewModel.processUIEvent.
 */
sealed class SettingsEvent {
    object OpenSelectLanguages : SettingsEvent()
    object OpenSelectTheme : SettingsEvent()
    object OpenEmailNotification : SettingsEvent()
    object OpenPushNotification : SettingsEvent()
    object OpenChatNotification : SettingsEvent()
    data class PriceReductionStateChanged(val state: Boolean) : SettingsEvent()
    data class SellOnCreditStateChanged(val state: Boolean) : SettingsEvent()
    object Retry : SettingsEvent()
    object BackToProfile : SettingsEvent()

    /**
     * themeName holds the chosen theme's mode code (AppCompatDelegate.MODE_NIGHT_*).
     */
    data class OnThemeNameChange(val themeName: Int) : SettingsEvent()
}
