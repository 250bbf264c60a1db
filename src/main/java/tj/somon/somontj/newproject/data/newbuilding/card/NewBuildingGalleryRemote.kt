/*
 * Gson model of one gallery entry in a card block's items list. It has an id, image, texts, slug,
 * location and prices kept as strings. Every field is optional, and id stays 0 when absent.
 */
package tj.somon.somontj.newproject.data.newbuilding.card

import com.google.gson.annotations.SerializedName

class NewBuildingGalleryRemote {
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

    @SerializedName("slug")
    var slug: String? = null
        private set

    @SerializedName("location")
    var location: String? = null
        private set

    @SerializedName("price")
    var price: String? = null
        private set

    @SerializedName("price_per_square")
    var pricePerSquare: String? = null
        private set
}
