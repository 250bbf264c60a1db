/*
 * Holds one ad listing as read from a server JSON response, with Gson filling each property from
 * the key named in its SerializedName annotation. Several properties take JSON keys that differ
 * from their Kotlin names, such as the rubric and city keys, which arrive as plain integer ids.
 * The properties after viewType have no annotation, so Gson matches them by their own Kotlin
 * names. Properties declared with var can be reassigned after parsing, while the val ones stay as
 * parsed.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName
import java.util.Date
import tj.somon.somontj.domain.remote.AttributeVisibleRemote
import tj.somon.somontj.domain.remote.CloudinaryVideoRemote
import tj.somon.somontj.domain.remote.CoordinatesRemote
import tj.somon.somontj.domain.remote.UserRemote

/**
 * Gson builds a Kotlin class that has no no-argument constructor without running its constructor,
 * so a property typed as non-null, such as title or allImages, can still hold null when its key is
 * absent from the JSON. As a data class, it takes equality, hashCode and copy from every
 * constructor property, including the unannotated list, order and flag fields, so two ads with the
 * same id but different values there are not equal.
 */
data class LiteAdRemote(
    @SerializedName("id")
    val id: Int,

    @SerializedName("rubric")
    val categoryId: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("price")
    val price: String,

    @SerializedName("currency_id")
    val currencyId: Int?,

    @SerializedName("start_price")
    val startPrice: String?,

    @SerializedName("price_description")
    val priceDescription: String,

    @SerializedName("in_top")
    val inTop: Boolean,

    @SerializedName("in_premium")
    val inPremium: Boolean,

    @SerializedName("all_images")
    val allImages: List<String>,

    @SerializedName("attrs_visible")
    val attrsVisible: List<AttributeVisibleRemote>?,

    @SerializedName("is_favorite")
    val inFavorite: Boolean,

    @SerializedName("thumb_url")
    val thumbUrl: String?,

    @SerializedName("img_count")
    val imgCount: Int?,

    @SerializedName("city")
    val cityId: Int,

    @SerializedName("templated_title")
    val templatedTitle: String?,

    @SerializedName("free_stuff")
    val freeStuff: Boolean,

    @SerializedName("phone_hide")
    var phoneHide: Boolean,

    @SerializedName("city_districts")
    var districtIds: List<Int>,

    @SerializedName("raise_dt")
    var raised: Date?,

    @SerializedName("created_dt")
    var created: Date,

    @SerializedName("coordinates")
    var coordinates: CoordinatesRemote?,

    @SerializedName("user")
    var user: UserRemote,

    @SerializedName("credit_type")
    var creditType: String?,

    @SerializedName("credit_attrs")
    var creditAttrs: CreditAttributeRemote?,

    @SerializedName("credit_link")
    var creditLink: String?,

    @SerializedName("cloudinary_video")
    var cloudinaryVideo: CloudinaryVideoRemote?,

    @SerializedName("flatplan")
    var flatplan: Boolean,

    @SerializedName("imei_checked")
    var imeiChecked: Boolean,

    @SerializedName("is_carcheck")
    var isCarcheck: Boolean,

    @SerializedName("whatsapp")
    var whatsapp: String?,

    @SerializedName("disallow_chat")
    var disallowChat: Boolean,

    @SerializedName("has_online_viewing")
    var hasOnlineViewing: Boolean,

    @SerializedName("has_carcheck_report")
    var hasCarcheckReport: Boolean,

    @SerializedName("delivery")
    var delivery: Boolean,

    @SerializedName("virtual_tour_link")
    var virtualTourLink: String?,

    @SerializedName("new_in_stock_label")
    var newInStockLabel: Boolean,

    @SerializedName("new_to_order_label")
    var newToOrderLabel: Boolean,

    @SerializedName("price_from")
    var isFromPrice: Boolean,

    @SerializedName("video_link")
    var videoLink: String?,

    @SerializedName("recomm_source")
    val recombeeSource: String?,

    @SerializedName("view_type")
    val viewType: String?,

    var internalKey: String,

    var listId: String?,
    var order: Long?,
    var top: Boolean?,
    var premium: Boolean?,
    var viewed: Boolean?,
    var favorite: Boolean?,
    var newAd: Boolean?,

    var cityObj: CityRemote?,
    var districts: List<DistrictRemote>?
)
