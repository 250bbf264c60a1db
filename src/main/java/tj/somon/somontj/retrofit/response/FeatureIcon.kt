/*
 * Holds a feature's id and icon URL from the keys id and icon. Both are nullable, and the value
 * compares on both fields.
 */
package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

class FeatureIcon {
    @SerializedName("id")
    val id: Int? = null

    @SerializedName("icon")
    val iconUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureIcon) return false

        if (id != other.id) return false
        if (iconUrl != other.iconUrl) return false

        return true
    }

    /**
     * A null id counts as 0, so id 3 with a null URL hashes to 93.
     */
    override fun hashCode(): Int {
        var result = id ?: 0
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeatureIcon(id=$id, iconUrl=$iconUrl)"
    }
}
