/*
 * Gson model of one offer within a project, with prices kept as strings and a list of features.
 */
package tj.somon.somontj.newproject.data.newbuilding

import com.google.gson.annotations.SerializedName

class NewBuildingOfferRemote {
    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("image")
    var image: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    /**
     * Lateinit: if the response has no price, reading this field throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("price")
    lateinit var price: String
        private set

    /**
     * Either key fills this field when parsing, and serialization writes square_meter_price.
     */
    @SerializedName(value = "square_meter_price", alternate = ["price_per_square"])
    var squareMeterPrice: String? = null
        private set

    /**
     * As with price, a missing or null features key makes reading this field throw.
     */
    @SerializedName("features")
    lateinit var features: List<NewBuildingFeatureRemote>
        private set
}
