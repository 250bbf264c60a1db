/*
 * Gson model of a card feature with an id, a description and an icon URL read from the icon key.
 * The id stays 0 if the key is absent.
 */
package tj.somon.somontj.newproject.data.newbuilding.card

import com.google.gson.annotations.SerializedName

class NewBuildingCardFeatureRemote {
    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("icon")
    var iconUrl: String? = null
        private set
}
