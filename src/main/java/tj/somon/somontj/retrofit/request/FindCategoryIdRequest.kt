package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * A web link of a category page whose rubric id is wanted.
 */
class FindCategoryIdRequest(
    @SerializedName("url")
    val url: String
)
