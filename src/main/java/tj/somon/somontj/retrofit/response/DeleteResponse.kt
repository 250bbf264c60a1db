/*
 * Holds a delete reply's status code and an optional survey API URL.
 */
package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

class DeleteResponse {
    @SerializedName("status")
    val status: Int = 0

    @SerializedName("survey_api_url")
    val surveyApiUrl: String? = null
}
