package tj.somon.somontj.ui.personal.deactivateadvert.repository

import io.reactivex.Single
import tj.somon.somontj.model.data.server.request.SurveyRequest
import tj.somon.somontj.model.data.server.response.SurveyResponse
import tj.somon.somontj.model.data.server.response.SurveyStepResponse

/**
 * Both calls hand the path straight to the API service.
 */
interface DeactivateAdvertRepository {
    fun getSurvey(path: String): Single<SurveyResponse>

    fun saveSurveys(path: String, body: List<SurveyRequest>): Single<SurveyStepResponse>
}
