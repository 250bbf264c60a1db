/*
 * Gson model of a developer: id, logo, name, brand color, contacts, info entries and address. Gson
 * writes the fields by reflection, so the private setters only stop other Kotlin code from
 * changing them. A missing key leaves the field at its default.
 */
package tj.somon.somontj.newproject.data.newbuilding

import com.google.gson.annotations.SerializedName
import tj.somon.somontj.newproject.data.newbuilding.card.NewBuildingInfoRemote

class DeveloperRemote {
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("logo")
    var logo: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("color")
    var color: String? = null
        private set

    @SerializedName("contacts")
    var contacts: NewBuildingContactRemote? = null
        private set

    @SerializedName("info")
    var info: List<NewBuildingInfoRemote>? = null
        private set

    @SerializedName("address")
    var address: String? = null
        private set
}
