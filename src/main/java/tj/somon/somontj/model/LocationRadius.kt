/*
 * One radius choice: an integer size and a name, both nullable.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

data class LocationRadius(
        @SerializedName("size") val size: Int? = null,
        @SerializedName("name") val name: String? = null
)
