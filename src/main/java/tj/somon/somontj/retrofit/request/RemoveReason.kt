package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * Why an advert is removed or activated again. Both parts are optional; null ones are left out.
 */
class RemoveReason(
    @SerializedName("reason_id")
    val reasonId: Int?,

    @SerializedName("reason_text")
    val reasonText: String?
)
