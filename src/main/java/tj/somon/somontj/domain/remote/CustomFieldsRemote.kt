package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * A free-form field of an author's profile, shown as "name: value".
 */
data class CustomFieldsRemote(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("value")
    val value: String? = null
)
