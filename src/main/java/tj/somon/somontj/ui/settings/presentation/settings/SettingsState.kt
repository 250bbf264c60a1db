/*
 * Models the settings screen as a sealed state. UiState carries the values to render with loading
 * off, while the Effect objects are one-off signals that keep the default loading flag of true.
 */
package tj.somon.somontj.ui.settings.presentation.settings

import tj.somon.somontj.ui.settings.vw.BaseState

sealed class SettingsState(isLoading: Boolean = true) : BaseState(isLoading) {
    data class UiState(
        public val currentThemeCode: Int,
        public val languageName: String = "",
        public val showLanguageArea: Boolean = false,
        public val showPriceReduction: Boolean,
        public val isEnableSellCredit: Boolean = false,
        public val isSellCreditAllowed: Boolean
    ) : SettingsState(isLoading = false)

    /**
     * Effect only groups the signals and is not a SettingsState itself.
     */
    public object Effect {
        public object LoadingError : SettingsState()

        public object ShowSelectThemeBottomDialog : SettingsState()
    }
}
