package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * One node of the light category tree. As in CategoryResponse, parent and rootParentId are filled
 * while the tree is flattened, and serverOrder starts from the server's "order".
 */
class CategoryLiteResponse(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("slug")
    val slug: String = "",

    @SerializedName("path")
    val path: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("adverts_count")
    val adverts_count: Int = 0,

    @SerializedName("price_required")
    val price_required: Boolean = false,

    @SerializedName("is_job_rubric")
    val is_job_rubric: Boolean = false,

    @SerializedName("children")
    val children: List<CategoryLiteResponse> = emptyList(),

    @SerializedName("order")
    var serverOrder: Int = 0
) {
    var parent: Int? = null

    var rootParentId: Int? = null

    val order: Int
        get() = serverOrder
}
