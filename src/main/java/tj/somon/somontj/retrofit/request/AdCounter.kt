package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * Ids of the adverts whose page was viewed and ids of the adverts counted for other events, sent
 * together in one counters request.
 */
class AdCounter(
    @SerializedName("view_ids")
    val viewIds: IntArray,

    @SerializedName("other_ids")
    val otherIds: IntArray
)
