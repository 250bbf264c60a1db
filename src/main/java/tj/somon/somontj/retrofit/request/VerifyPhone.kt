package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * A phone with the code sent to it (or the pin code). checkType tells how the code was delivered
 * ("sms", "call", "pincode"); it is left out when null.
 */
class VerifyPhone(
    @SerializedName("phone")
    val phone: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("check_type")
    val checkType: String? = null
)
