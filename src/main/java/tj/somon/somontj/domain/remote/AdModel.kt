package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * An advert as the recommendation endpoint sends it. Dates stay strings (the ApiConverter parses
 * them); price and the dates are null when absent.
 */
data class AdModel(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("rubric")
    val rubric: Int = 0,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("price")
    val price: String? = null,

    @SerializedName("currency_id")
    val currencyId: Int? = null,

    @SerializedName("price_description")
    val priceDescription: String? = null,

    @SerializedName("in_premium")
    val isInPremium: Boolean = false,

    @SerializedName("in_top")
    val isInTop: Boolean = false,

    @SerializedName("images")
    val images: List<ImagesModel> = emptyList(),

    @SerializedName("all_images")
    val allImages: List<String> = emptyList(),

    @SerializedName("raise_dt")
    val raiseDate: String? = null,

    @SerializedName("created_dt")
    val createdDate: String? = null,

    @SerializedName("hit_count")
    val hitCount: Int = 0,

    @SerializedName("phone_hitcount")
    val phoneHitcount: Int = 0,

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("user")
    val user: UserRemote? = null,

    @SerializedName("city")
    val city: Int = 0,

    @SerializedName("city_districts")
    val cityDistricts: List<Int> = emptyList(),

    @SerializedName("view_type")
    val viewType: String? = null
)
