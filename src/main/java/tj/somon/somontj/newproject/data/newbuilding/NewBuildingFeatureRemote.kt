/*
 * Gson model of an offer feature: a required slug, an optional value, and an icon URL read from
 * the icon_mobile key.
 */
package tj.somon.somontj.newproject.data.newbuilding

import com.google.gson.annotations.SerializedName

class NewBuildingFeatureRemote {
    @SerializedName("slug")
    lateinit var slug: String
        private set

    @SerializedName("value")
    var value: String? = null
        private set

    @SerializedName("icon_mobile")
    var iconUrl: String? = null
        private set
}
