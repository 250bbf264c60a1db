package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * One entry of an advert's history: what happened, when (as sent by the server), who moderated it
 * and whether the owner did it.
 */
data class HistoryModel(
    @SerializedName("action")
    val action: String? = null,

    @SerializedName("created")
    val created: String? = null,

    @SerializedName("moderator")
    val moderator: String? = null,

    @SerializedName("own_event")
    val ownEvent: Boolean = false,

    @SerializedName("text")
    val text: String? = null
)
