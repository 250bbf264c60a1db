/*
 * Defines the states the deactivation-step sheet handles: a UiState carrying the path, list items
 * and survey answers, plus two one-off effects, for a loading error and for closing the sheet.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view

import com.xwray.groupie.Group

import tj.somon.somontj.model.data.server.request.SurveyRequest
import tj.somon.somontj.ui.settings.vw.BaseState

/**
 * Effects use the default isLoading of true, and UiState passes false.
 */
sealed class DeactivateStepAdvertState private constructor(isLoading: Boolean = true) : BaseState(isLoading) {

    data class UiState(
        val path: String,
        val isFinish: Boolean = false,
        val items: List<Group> = emptyList(),
        val surveyAnswers: MutableMap<Int, SurveyRequest> = mutableMapOf()
    ) : DeactivateStepAdvertState(false)

    object Effect {

        object LoadingError : DeactivateStepAdvertState()

        object Dismiss : DeactivateStepAdvertState()
    }
}
