package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's account settings. cityId and districtId are -1 when none is chosen. The JSON names
 * match UserSettingsRemote, so a settings reply can also be read straight into this class.
 */
data class UserSettings(
    @SerializedName("notification_settings")
    val notificationSettings: NotificationSettings,

    @SerializedName("default_district")
    val defaultDistrict: DefaultDistrict?,

    @SerializedName("name")
    val name: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("city")
    val cityId: Int,

    @SerializedName("city_district")
    val districtId: Int,

    @SerializedName("disabled_notifications")
    val disabledNotifications: List<Int>,

    @SerializedName("advert_images_limit")
    val advertImagesCount: Int,

    @SerializedName("show_price_changing")
    val showPriceChanging: Boolean,

    @SerializedName("credit_allowed")
    val creditAllowed: Boolean,

    @SerializedName("logo")
    val logo: String,

    @SerializedName("company_name")
    val companyName: String,

    @SerializedName("legal_name")
    val legalName: String,

    @SerializedName("website")
    val website: String,

    @SerializedName("account_type")
    val accountType: String,

    @SerializedName("contact_phone")
    val contactPhone: String
) : Serializable {

    /**
     * The chosen city id, the same value as cityId.
     */
    val city: Int
        get() = cityId
}
