package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * The rubric id found for a category link.
 */
class FindCategoryIdResponse(
    @SerializedName("rubric_id")
    val rubricId: Int = 0
)
