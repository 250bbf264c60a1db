/*
 * Gson model holding only the next_step string the server returns.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class SurveyStepResponse(
    @SerializedName("next_step") val nextStep: String
)
