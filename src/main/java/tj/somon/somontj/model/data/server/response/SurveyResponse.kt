/*
 * Gson model of a named survey and its list of questions.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class SurveyResponse(
    @SerializedName("name") val name: String,
    @SerializedName("questions") val questions: List<Question>
)
