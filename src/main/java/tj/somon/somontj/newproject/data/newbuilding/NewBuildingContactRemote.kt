/*
 * Gson model of contact channels: a list of phone numbers plus single whatsapp and email values,
 * each optional.
 */
package tj.somon.somontj.newproject.data.newbuilding

import com.google.gson.annotations.SerializedName

class NewBuildingContactRemote(
    @SerializedName("phones")
    val phones: List<String>? = null,

    @SerializedName("whatsapp")
    val whatsapp: String? = null,

    @SerializedName("email")
    val email: String? = null
)
