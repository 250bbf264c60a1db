package tj.somon.somontj.model.data.server.response

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * One node of the full category tree with its children. parent and rootParentId are not sent by
 * the server: they are filled while the tree is flattened. The server's "order" is read into
 * serverOrder, which the tree walk may replace with the sibling index; order reads it back.
 */
class CategoryResponse(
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

    @SerializedName("auto_title")
    val auto_title: Boolean = false,

    @SerializedName("allow_free_stuff")
    val allowFreeStuff: Boolean = false,

    @SerializedName("free_stuff_rubric")
    val freeStuffRubric: Boolean = false,

    @SerializedName("price_required")
    val priceRequired: Boolean = false,

    @SerializedName("is_job_rubric")
    val isJobRubric: Boolean = false,

    @SerializedName("view_types")
    val view_types: ViewTypeResponse = ViewTypeResponse("", emptyList()),

    @SerializedName("is_delivery_rubric")
    val isDeliveryRubric: Boolean? = null,

    @SerializedName("is_virtual_tour_rubric")
    val isVirtualTourRubric: Boolean? = null,

    @SerializedName("has_item_link_rubric")
    val hasItemLinkRubric: Boolean? = null,

    @SerializedName("is_floor_plan_enabled")
    val isFloorPlanEnabled: Boolean? = null,

    @SerializedName("is_phone_hide")
    val isPhoneHide: Boolean? = null,

    @SerializedName("is_cloudinary_video_enabled")
    val isCloudinaryVideoEnabled: Boolean? = null,

    @SerializedName("is_imei_check_enabled")
    val isImeiCheckEnabled: Boolean? = null,

    @SerializedName("is_exchange_possible")
    val isExchangePossible: Boolean? = null,

    @SerializedName("show_other_regions_adverts")
    val showOtherRegionsAdverts: Boolean? = null,

    @SerializedName("panorama_enabled")
    val panoramaEnabled: Boolean = false,

    @SerializedName("features")
    val features: JsonElement? = null,

    @SerializedName("children")
    val children: List<CategoryResponse>? = null,

    @SerializedName("order")
    var serverOrder: Int = 0
) {
    var parent: Int? = null

    var rootParentId: Int? = null

    val order: Int
        get() = serverOrder
}
