/*
 * Loads languages from settings, turns them into selectable rows and saves the chosen one.
 * Selection starts on the language key passed in at creation, and each tap rebuilds every row with
 * the tapped language selected and pushes the new state without saving. saveData later reads the
 * selected row and stores it only if it differs from the saved language.
 */
package tj.somon.somontj.ui.settings.presentation.selectlanguage

import io.reactivex.rxkotlin.subscribeBy
import tj.somon.somontj.Application
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.retrofit.response.Lang
import tj.somon.somontj.ui.settings.vw.BaseViewModel

class SelectLanguageViewModel(
    private val prefManager: PrefManager,
    settingsInteractor: SettingsInteractor,
    private val language: String
) : BaseViewModel<SelectLanguageEvent, SelectLanguageState>() {

    private var uiState = SelectLanguageState.UiState()

    init {
        val loadSettings = settingsInteractor.settings()
            .subscribeBy { api ->
                val languages = api.languages ?: emptyList()
                uiState = uiState.copy(languages = languages)
                setLanguageList()
            }
        connect(loadSettings)
    }

    private fun setLanguageList() {
        // No row is selected when no language has the key given at creation, and there are no
        // rows when the language list is empty or missing.
        val currentLang = uiState.languages.firstOrNull { language == it.key }

        uiState = uiState.copy(listItem = buildItems(currentLang))
        sendStateToUi(uiState)
    }

    /**
     * Example: with languages ru and tj, tapping tj gives tj isSelected true and ru false; the
     * click lambdas read the view model's latest uiState.
     */
    private fun buildItems(currentLang: Lang?): List<SelectLanguageItem> = uiState.languages
        .map { language ->
            SelectLanguageItem(
                lang = language,
                isSelected = currentLang?.key == language.key,
                onLanguageSelected = {
                    uiState = uiState.copy(listItem = buildItems(it))
                    sendStateToUi(uiState)
                }
            )
        }

    fun saveData(listener: () -> Unit) {
        val lang = uiState.listItem.firstOrNull { it.isSelected }?.lang
        // Nothing happens and the listener is not called when no row is selected or the choice
        // equals the stored language.
        if (lang != null && lang.key != prefManager.getLanguage()) {
            prefManager.saveLanguage(lang)
            prefManager.changedThemeModeOrLanguage(true)
            prefManager.clearMainScreenTime()
            prefManager.clearCitiesUpdateTime()
            Application.getInstance().changeLang()
            listener.invoke()
        }
    }

    /**
     * Before the settings arrive, this is the empty initial state.
     */
    override fun getDefaultScreenState(): SelectLanguageState = uiState

    interface Factory {
        fun create(language: String): SelectLanguageViewModel
    }
}
