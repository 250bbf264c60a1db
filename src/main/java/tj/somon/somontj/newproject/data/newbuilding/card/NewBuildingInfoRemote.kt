/*
 * Gson model of a title and description pair, used in the info lists of projects and developers.
 */
package tj.somon.somontj.newproject.data.newbuilding.card

import com.google.gson.annotations.SerializedName

class NewBuildingInfoRemote(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null
)
