/*
 * Gson model of a location feature in a card block: id, name, description and an icon URL read
 * from the icon key, all optional.
 */
package tj.somon.somontj.newproject.data.newbuilding.card

import com.google.gson.annotations.SerializedName

class NewBuildingLocationFeatureRemote {
    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("icon")
    var iconUrl: String? = null
        private set
}
