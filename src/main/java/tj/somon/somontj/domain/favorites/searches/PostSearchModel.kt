package tj.somon.somontj.domain.favorites.searches

import com.google.gson.annotations.SerializedName

/**
 * Body that saves a search: its query as the listing sends it and the address it can be opened by.
 */
class PostSearchModel {

    @SerializedName("friendly_url")
    var friendly_url: String? = null

    @SerializedName("raw_query")
    var raw_query: String? = null
}
