/*
 * Implements the survey repository by passing each call straight to the survey API service and
 * setting its threading. The request runs on the IO scheduler, and the result is delivered on the
 * UI scheduler.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.repository

import io.reactivex.Single
import javax.inject.Inject
import tj.somon.somontj.model.data.server.request.SurveyRequest
import tj.somon.somontj.model.data.server.response.SurveyResponse
import tj.somon.somontj.model.data.server.response.SurveyStepResponse
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.SurveyApiService

class DeactivateAdvertRepositoryImpl @Inject constructor(
    private val apiService: SurveyApiService,
    private val schedulers: SchedulersProvider,
) : DeactivateAdvertRepository {

    /**
     * The step and the answer list go to the service unchanged. Because observeOn comes last, both
     * success and error reach the subscriber on the UI scheduler.
     */
    override fun saveSurveys(
        step: String,
        steps: List<SurveyRequest>,
    ): Single<SurveyStepResponse> =
        apiService.saveSurveys(step, steps)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    override fun getSurvey(step: String): Single<SurveyResponse> {
        return apiService.getSurveyStep(step)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }
}
