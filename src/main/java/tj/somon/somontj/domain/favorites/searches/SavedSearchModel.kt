package tj.somon.somontj.domain.favorites.searches

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One saved search of the user: its query, how many ads match it, the ids of the ads that are new
 * since it was last opened, and whether a push is sent for new ads.
 */
class SavedSearchModel : Serializable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("raw_query")
    var rawQuery: String? = null

    @SerializedName("adverts_cnt")
    var totalAvertCount: Int = 0

    @SerializedName("new_adverts")
    var newAds: List<Int> = emptyList()

    @SerializedName("push_active")
    var isPushActive: Boolean = false

    /**
     * The criteria keyed by their query parameter, as the server describes them.
     */
    @SerializedName("verbose_title")
    var verboseTitles: Map<String, Attribute> = emptyMap()

    /**
     * The same criteria as a list, ordered for display.
     */
    var titles: List<Attribute> = emptyList()

    /** Number of ads that are new since the search was last opened. */
    val newCount: Int
        get() = newAds.size

    companion object {
        /** Stands for "no saved search" (the listing is not subscribed). */
        @JvmField
        val EMPTY = SavedSearchModel()

        /**
         * Stands for a failed attempt to save a search (id -666, as the listing tells it apart);
         * rawQuery then carries the server's error text.
         */
        @JvmField
        val ERROR = SavedSearchModel().apply { id = -666 }
    }
}
