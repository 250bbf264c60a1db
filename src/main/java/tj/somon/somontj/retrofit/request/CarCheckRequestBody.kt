package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * Asks for a car history check. The fields keep the order of AdvertInteractor.requestCarCheck.
 */
class CarCheckRequestBody(
    @SerializedName("phone")
    val phone: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("year")
    val year: Int,

    @SerializedName("email")
    val email: String
)
