package tj.somon.somontj.model.data.server.request

import com.google.gson.annotations.SerializedName

/**
 * The answer to one survey question: a value (number, choice id or text) or, for multi-choice
 * questions, the chosen ids. The part not given stays null and is left out.
 */
data class SurveyRequest(
    @SerializedName("id")
    val id: Int,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("choices")
    val choices: List<Int>? = null
)
