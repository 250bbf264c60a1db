/*
 * Holds one recent search as a friendly URL and title, both defaulting to empty strings.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class RecentSearchesRemote(
    @SerializedName("friendly_url")
    val friendlyUrl: String = "",

    @SerializedName("title")
    val title: String = ""
)
