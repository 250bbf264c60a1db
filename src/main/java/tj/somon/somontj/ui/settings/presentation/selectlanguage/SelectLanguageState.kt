/*
 * Holds the language screen's state: the loaded languages and the rows built from them, never
 * flagged as loading.
 */
package tj.somon.somontj.ui.settings.presentation.selectlanguage

import tj.somon.somontj.retrofit.response.Lang
import tj.somon.somontj.ui.settings.vw.BaseState

sealed class SelectLanguageState(loading: Boolean) : BaseState(loading) {

    data class UiState(
        val languages: List<Lang> = emptyList(),
        val listItem: List<SelectLanguageItem> = emptyList()
    ) : SelectLanguageState(false)
}
