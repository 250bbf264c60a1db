/*
 * A view model for a settings screen that holds one UiState and pushes each new copy to the UI
 * through sendStateToUi. On construction it fetches the profile phone and loads the user settings,
 * which pairs the repository's saved settings with the interactor's language list and sets
 * isLoading around the request. Switch events change uiState at once and then call
 * saveUserSettings, which does nothing until a load has stored userSettings. Other events become
 * navigation commands or one-off effects, and failed loads or saves send
 * SettingsState.Effect.LoadingError.
 */
package tj.somon.somontj.ui.settings.presentation.settings

import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.domain.settings.repository.SettingsRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.retrofit.response.UserSettings
import tj.somon.somontj.ui.settings.vw.BaseViewModel
import tj.somon.somontj.ui.settings.vw.NavigationCommand

class SettingsViewModel constructor(
    private val settingsInteractor: SettingsInteractor,
    private val settingsRepository: SettingsRepository,
    private val profileInteractor: ProfileInteractor,
    private val prefManager: PrefManager,
    private val currentThemeCode: Int
) : BaseViewModel<SettingsEvent, SettingsState>() {

    /**
     * Stays null until getProfile succeeds. Its errors are swallowed, so getContactPhone then
     * masks an empty string.
     */
    private var userPhone: String? = null
    /**
     * The last settings the server returned. It serves as the base for every save and as the
     * rollback value when a save fails.
     */
    private var userSettings: UserSettings? = null

    /**
     * isLoading starts true, so a screen that reads the default state before the first request
     * subscribes already shows loading.
     */
    private var uiState = SettingsState.UiState(
        currentThemeCode,
        showPriceReduction = false,
        isSellCreditAllowed = false
    ).apply { isLoading = true }

    init {
        getProfilePhone()
        loadUserSettings()
    }

    /**
     * Every occurrence of prefix is stripped, not only a leading one. For example, prefix "+992"
     * and phone "+992901234567" leave "901234567", which gives "+992 90 XXXXX 67". A null phone
     * gives "+992 " with nothing after the space.
     */
    fun getContactPhone(prefix: String): String {
        return prefix + " " +  hidePeaceOfPhone(userPhone.orEmpty().replace(prefix, ""))
    }

    // Masks every digit except the first two and the last two.
    private fun hidePeaceOfPhone(phoneNumber: String): String {
        if (phoneNumber.isEmpty()) return ""
        // Inputs shorter than four characters make a substring call throw, so the catch returns
        // "". Four characters such as "1234" give "12  34" with no X.
        return try {
            phoneNumber.substring(0, 2)  + " " +
                    "X".repeat(
                        phoneNumber.substring(
                            2,
                            phoneNumber.length - 2
                        ).length
                    ) +
                    " " + phoneNumber.substring(
                phoneNumber.length - 2,
                phoneNumber.length
            )
        } catch (ex: Exception) {
            return ""
        }
    }

    /**
     * flatMap asks the interactor only after the saved settings arrive. Its map hands those
     * settings through unchanged and only updates the language fields of uiState as a side effect.
     */
    fun loadUserSettings() {
        connect(
            settingsRepository.userSettings()
                .flatMap { settings ->
                    settingsInteractor.settings().map {
                        uiState = uiState.copy(
                            showLanguageArea = it.languages?.size?:0 > 1,
                            languageName = it.languages?.firstOrNull { currentLanguage -> currentLanguage.key == prefManager.getLanguage() }?.name
                                ?.let { lang -> lang.ifEmpty { Locale.getDefault().displayLanguage} } ?: ""
                        )
                        settings
                    }
                }.doOnSubscribe {
                    // Runs on every call, including Retry, so the loading indicator comes back for
                    // each reload.
                    uiState = uiState.copy().apply { isLoading = true }
                    sendStateToUi(uiState)
                }
                .doFinally {
                    // Runs after either subscribeBy handler, so the state with isLoading false is
                    // the last one sent.
                    uiState = uiState.copy().apply { isLoading = false }
                    sendStateToUi(uiState)
                }.subscribeBy(
                    onSuccess = { userSettings ->
                        this.userSettings = userSettings
                        uiState = uiState.copy(
                            showPriceReduction = userSettings.showPriceChanging,
                            isSellCreditAllowed = userSettings.creditAllowed
                        )
                        sendStateToUi(uiState)
                    },
                    onError = {
                        sendStateToUi(SettingsState.Effect.LoadingError)
                    }
                )
        )
    }

    /**
     * Sends the stored settings with both switch values taken from uiState. On failure the
     * switches return to the values captured when this save started.
     */
    private fun saveUserSettings() {
        userSettings?.let { settings ->
            connect(
                settingsRepository.saveSettings(
                    settings.copy(
                        showPriceChanging = uiState.showPriceReduction,
                        creditAllowed = uiState.isSellCreditAllowed
                    )
                ).subscribeBy(
                    onSuccess = { savedSettings ->
                        userSettings = savedSettings
                        uiState = uiState.copy(
                            showPriceReduction = savedSettings.showPriceChanging,
                            isSellCreditAllowed = savedSettings.creditAllowed,
                        )
                        sendStateToUi(uiState)
                    },
                    onError = {
                        uiState = uiState.copy(
                            showPriceReduction = settings.showPriceChanging,
                            isSellCreditAllowed = settings.creditAllowed
                        )
                        sendStateToUi(uiState)
                        sendStateToUi(SettingsState.Effect.LoadingError)
                    }
                )
            )
        }
    }

    /**
     * A failure leaves userPhone null without telling the UI.
     */
    private fun getProfilePhone() {
        connect(
            profileInteractor.getProfile(false)
                .subscribeBy(
                    onSuccess =
                    {
                        userPhone = it.phone
                    },
                    onError = { }
                )
        )
    }

    fun processUIEvent(event: SettingsEvent) {
        when (event) {
            // The current language preference is passed so the next screen can show it as
            // selected.
            SettingsEvent.OpenSelectLanguages -> navigate(
                NavigationCommand.Next(
                    actions = SettingsFragmentDirections.actionSelectLanguageFragment(
                        language = prefManager.getLanguage()
                    )
                )
            )
            // The type string tells the shared notification screen which channel to configure. The
            // push and chat cases below use the same pattern.
            SettingsEvent.OpenEmailNotification -> navigate(
                NavigationCommand.Next(
                    actions = SettingsFragmentDirections.actionEmailNotificationFragment(
                        type = "EMAIL"
                    )
                )
            )
            SettingsEvent.OpenPushNotification -> navigate(
                NavigationCommand.Next(
                    actions = SettingsFragmentDirections.actionPushNotificationFragment(
                        type = "PUSH"
                    )
                )
            )
            SettingsEvent.OpenChatNotification -> navigate(
                NavigationCommand.Next(
                    actions = SettingsFragmentDirections.actionChatNotificationFragment(
                        type = "CHAT"
                    )
                )
            )
            is SettingsEvent.PriceReductionStateChanged -> {
                // The switch is shown at once. The server's saved values overwrite it when saving
                // succeeds, and the last saved values come back when it fails.
                uiState = uiState.copy(showPriceReduction = event.state)
                sendStateToUi(uiState)
                saveUserSettings()
            }
            is SettingsEvent.SellOnCreditStateChanged -> {
                // Same optimistic update and save as the price reduction switch.
                uiState = uiState.copy(isSellCreditAllowed = event.state)
                sendStateToUi(uiState)
                saveUserSettings()
            }
            // Reruns the whole load, including the language lookup.
            SettingsEvent.Retry -> loadUserSettings()
            SettingsEvent.BackToProfile -> navigate(NavigationCommand.Back)
            // Sent as an effect rather than a state change, so uiState is left as it is.
            SettingsEvent.OpenSelectTheme -> sendStateToUi(SettingsState.Effect.ShowSelectThemeBottomDialog)
            is SettingsEvent.OnThemeNameChange -> {
                // Only updates the displayed theme code; nothing is saved here.
                uiState = uiState.copy(currentThemeCode = event.themeName)
                sendStateToUi(uiState)
            }
        }
    }

    /**
     * Returns the latest uiState, so a new observer starts from the current values rather than the
     * initial ones.
     */
    override fun getDefaultScreenState(): SettingsState = uiState

    /**
     * Callers pass only the theme code when creating the view model.
     */
    interface Factory {
        fun create(currentThemeCode: Int): SettingsViewModel
    }
}
