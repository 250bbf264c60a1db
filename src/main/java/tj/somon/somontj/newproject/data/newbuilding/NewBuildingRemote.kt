/*
 * Gson model of a new-building project: identity, texts, prices as strings, images, publish date,
 * developer, offers, info entries, files and location. It links the other models here. The
 * developer is a DeveloperRemote, offers hold NewBuildingOfferRemote entries with their own
 * features, and info and files reuse the card and file models. Every field except developer is
 * optional, and Gson writes them all by reflection despite the private setters.
 */
package tj.somon.somontj.newproject.data.newbuilding

import com.google.gson.annotations.SerializedName
import tj.somon.somontj.newproject.data.LarixonFileRemote
import tj.somon.somontj.newproject.data.newbuilding.card.NewBuildingInfoRemote

class NewBuildingRemote {
    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("slug")
    var slug: String? = null
        private set

    @SerializedName("logo")
    var logo: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("price")
    var price: String? = null
        private set

    @SerializedName("price_per_square")
    var pricePerSquare: String? = null
        private set

    @SerializedName("images")
    var images: List<String>? = null
        private set

    @SerializedName("publish_date")
    var publishDate: String? = null
        private set

    /**
     * Required: if the key was absent or null, reading developer throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("developer")
    lateinit var developer: DeveloperRemote
        private set

    @SerializedName("offers")
    var offers: List<NewBuildingOfferRemote>? = null
        private set

    @SerializedName("info")
    var info: List<NewBuildingInfoRemote>? = null
        private set

    @SerializedName("files")
    var files: List<LarixonFileRemote>? = null
        private set

    @SerializedName("location")
    var location: String? = null
        private set
}
