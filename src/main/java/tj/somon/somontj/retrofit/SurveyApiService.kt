/*
 * Declares survey calls whose full URL is passed in on each call with @Url instead of a fixed
 * path. One call fetches a survey step, and the other posts a list of answers.
 */
package tj.somon.somontj.retrofit

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import tj.somon.somontj.model.data.server.request.SurveyRequest
import tj.somon.somontj.model.data.server.response.SurveyResponse
import tj.somon.somontj.model.data.server.response.SurveyStepResponse

interface SurveyApiService {

    @GET
    fun getSurveyStep(@Url url: String): Single<SurveyResponse>

    @POST
    fun saveSurveys(
        @Url url: String,
        @Body requests: List<SurveyRequest>
    ): Single<SurveyStepResponse>
}
