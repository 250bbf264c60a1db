package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * One answer a survey question offers: its id (sent back in the answer) and its text.
 */
data class Choice(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("choice")
    val choice: String = ""
)
