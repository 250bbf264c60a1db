/*
 * Gson model of one block of a project card. Type is the only required field, and every other
 * field is optional. One class can therefore carry whatever mix of title, images, coordinates,
 * features, gallery, developer, location features, offers and progress a block holds.
 */
package tj.somon.somontj.newproject.data.newbuilding.card

import com.google.gson.annotations.SerializedName
import tj.somon.somontj.domain.remote.CoordinatesRemote
import tj.somon.somontj.newproject.data.newbuilding.DeveloperRemote
import tj.somon.somontj.newproject.data.newbuilding.NewBuildingOfferRemote

class NewBuildingBlockRemote {
    @SerializedName("type")
    lateinit var type: String
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    /**
     * The JSON key is image, but it holds a list of image strings.
     */
    @SerializedName("image")
    var images: List<String>? = null
        private set

    @SerializedName("coordinates")
    var coordinates: CoordinatesRemote? = null
        private set

    @SerializedName("features")
    var features: List<NewBuildingCardFeatureRemote>? = null
        private set

    /**
     * The items key holds gallery entries, not nested blocks.
     */
    @SerializedName("items")
    var gallery: List<NewBuildingGalleryRemote>? = null
        private set

    @SerializedName("developer")
    var developer: DeveloperRemote? = null
        private set

    @SerializedName("location_features")
    var locationFeatures: List<NewBuildingLocationFeatureRemote>? = null
        private set

    @SerializedName("offers")
    var offers: List<NewBuildingOfferRemote>? = null
        private set

    @SerializedName("progress")
    var progress: List<NewBuildingProgressRemote>? = null
        private set
}
