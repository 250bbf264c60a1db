/*
 * Gson model of one progress entry: a status, a date kept as a string, and a description.
 */
package tj.somon.somontj.newproject.data.newbuilding.card

import com.google.gson.annotations.SerializedName

class NewBuildingProgressRemote(
    @SerializedName("status")
    val status: String? = null,

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("description")
    val description: String? = null
)
