package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * One analytics event for the app's own statistics; advertId is null for events not tied to an
 * advert, and Gson then leaves it out.
 */
class LogEvent(
    @SerializedName("event")
    val event: String,

    @SerializedName("advert_id")
    val advertId: String?
)
