/*
 * Gson model for a file entry with a name and a URL, both optional.
 */
package tj.somon.somontj.newproject.data

import com.google.gson.annotations.SerializedName

class LarixonFileRemote(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("url")
    val url: String? = null
)
