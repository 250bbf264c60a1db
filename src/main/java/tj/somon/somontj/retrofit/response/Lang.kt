/*
 * Describes one selectable language, read by Gson from the keys key, prefix, name, icon and
 * default, with equality and hashing over every field.
 */
package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

class Lang(
    @SerializedName("key") val key: String,
    @SerializedName("prefix") val prefix: String,
    @SerializedName("name") val name: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("default") val default: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Lang) return false

        if (key != other.key) return false
        if (prefix != other.prefix) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        // Compares the default flag last and returns that result directly in place of a trailing
        // true.
        return default == other.default
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + prefix.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + icon.hashCode()
        // The default flag adds 1 when true and 0 when false, after the four string hashes are
        // folded with 31.
        result = 31 * result + (if (default) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Lang(key=$key, prefix=$prefix, name=$name, icon=$icon, default=$default)"
    }
}
