package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * A ready phrase offered in a chat; common marks a template phrase shared by all chats. Both stay
 * null when absent.
 */
data class ChatSuggestRemote(
    @SerializedName("phrase")
    val phrase: String? = null,

    @SerializedName("common")
    val common: Boolean? = null
)
