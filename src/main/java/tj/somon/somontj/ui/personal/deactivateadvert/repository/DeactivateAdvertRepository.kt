/*
 * Declares the survey data source for deactivation: it loads the survey for a named step and
 * submits the collected answers for a step, each as a single-result Rx stream.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.repository

import io.reactivex.Single
import tj.somon.somontj.model.data.server.request.SurveyRequest
import tj.somon.somontj.model.data.server.response.SurveyResponse
import tj.somon.somontj.model.data.server.response.SurveyStepResponse

interface DeactivateAdvertRepository {
    fun getSurvey(step: String): Single<SurveyResponse>

    fun saveSurveys(step: String, steps: List<SurveyRequest>): Single<SurveyStepResponse>
}
