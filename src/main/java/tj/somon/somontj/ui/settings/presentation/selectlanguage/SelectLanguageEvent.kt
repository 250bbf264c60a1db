package tj.somon.somontj.ui.settings.presentation.selectlanguage

/**
 * The event type of SelectLanguageViewModel. The screen talks to the view model through its
 * items' callbacks and saveData, so there are no events yet.
 */
sealed class SelectLanguageEvent
