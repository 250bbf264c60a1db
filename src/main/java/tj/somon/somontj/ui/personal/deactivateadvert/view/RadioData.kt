package tj.somon.somontj.ui.personal.deactivateadvert.view

import androidx.annotation.StringRes

/**
 * One choice of a radio group: its id (what is reported when it is chosen) and its text, given
 * either as a string resource (title) or as text (when title is 0).
 */
data class RadioData(
    val id: Int,
    @StringRes val title: Int = 0,
    val text: String = ""
)
