package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName
import tj.somon.somontj.model.Location

/**
 * App-wide settings sent by the server. Every field has a default, so Gson can build it without
 * arguments and absent keys keep these values. Instances are compared by identity.
 */
class ApiSetting(
    @SerializedName("paid_service_enabled")
    val paidServiceEnabled: Boolean? = null,

    @SerializedName("top_rotation")
    val topRotation: Int = 0,

    @SerializedName("premium_rotation")
    val premiumRotation: Int = 0,

    @SerializedName("timezone")
    val timezone: String? = null,

    @SerializedName("hide_phone")
    val hide_phone: Boolean = false,

    @SerializedName("free_up_period")
    val freeUpPeriod: Int = 0,

    @SerializedName("multi_currency_enable")
    val isMultiCurrencyEnable: Boolean = false,

    @SerializedName("advert_title_max_length")
    val advertTitleMaxLength: Int? = null,

    @SerializedName("panorama_enabled")
    val panoramaEnabled: Boolean = false,

    @SerializedName("location_settings")
    val locationSettings: Location? = null,

    @SerializedName("feature_icons")
    val featureIcons: List<FeatureIcon> = emptyList(),

    @SerializedName("languages")
    val languages: List<Lang>? = null,

    @SerializedName("translates")
    val translates: List<Translate>? = null,

    @SerializedName("apk_info")
    val apkInfo: ApkInfo? = null,

    @SerializedName("phone_prefixes")
    val phonePrefixes: Array<String>? = null,

    @SerializedName("phone_formats")
    val phoneFormats: Map<String, String>? = null,

    @SerializedName("carcheck_request_price")
    val carcheckRequestPrice: String? = null,

    @SerializedName("send_recommendation_event")
    val isSendRecommendationEvent: Boolean? = null,

    @SerializedName("payment_options")
    val paymentOptions: List<String>? = null,

    @SerializedName("payment_options_android")
    val paymentOptionsAndroid: List<String>? = null,

    @SerializedName("exclude_city_from_posting")
    val excludeCityFromPosting: List<Int>? = null,

    // Sign-in: the ways a code can be delivered ("sms", "call"), whether users may sign in with a
    // PIN code, and the PIN code's length. Absent values leave the sign-in screens' defaults.
    @SerializedName("auth_types")
    val authTypes: List<String>? = null,

    @SerializedName("pin_code_enabled")
    val pinCodeEnabled: Boolean? = null,

    @SerializedName("pin_code_length")
    val pinCodeLength: Int? = null
)
