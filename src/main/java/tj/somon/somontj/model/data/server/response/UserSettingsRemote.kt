/*
 * Gson model of a user's settings response that maps snake_case JSON keys to Kotlin names, with
 * notification settings and the default district as nested objects.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * Some properties differ from their keys: city and city_district become cityId and districtId, and
 * advert_images_limit becomes advertImagesCount; the two Booleans read false when their keys are
 * absent.
 */
data class UserSettingsRemote(
    @SerializedName("notification_settings") val notificationSettings: NotificationSettingsRemote,
    @SerializedName("default_district") val defaultDistrict: DefaultDistrictRemote?,
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("city") val cityId: Int?,
    @SerializedName("city_district") val districtId: Int?,
    @SerializedName("disabled_notifications") val disabledNotifications: List<Int>?,
    @SerializedName("advert_images_limit") val advertImagesCount: Int?,
    @SerializedName("show_price_changing") val showPriceChanging: Boolean,
    @SerializedName("credit_allowed") val creditAllowed: Boolean,
    @SerializedName("logo") val logo: String?,
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("legal_name") val legalName: String?,
    @SerializedName("website") val website: String?,
    @SerializedName("account_type") val accountType: String?,
    @SerializedName("contact_phone") val contactPhone: String?
)
