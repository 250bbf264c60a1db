package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * The tariff chosen for a paid service.
 */
class OrderTariff(
    @SerializedName("tariff_id")
    val tariffId: Long
)
