package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * A phone number, sent in pin-code requests and received for an advert's (WhatsApp) phone. A
 * missing key leaves it null.
 */
class PhoneRemote(
    @SerializedName("phone")
    val phone: String? = null
)
