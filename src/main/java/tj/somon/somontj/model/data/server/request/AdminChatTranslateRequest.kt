package tj.somon.somontj.model.data.server.request

import com.google.gson.annotations.SerializedName

/**
 * A system (admin) chat message is translated by its id alone.
 */
data class AdminChatTranslateRequest(
    @SerializedName("id")
    val id: String
)
