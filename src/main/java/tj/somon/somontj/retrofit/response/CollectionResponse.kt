/*
 * Wraps a paged list reply, and Gson fills results with the page items of type T.
 */
package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

class CollectionResponse<T>(
    @SerializedName("count") private val count: Int = 0,
    @SerializedName("next") private val next: String? = null,
    @SerializedName("results") val results: List<T> = emptyList()
)
