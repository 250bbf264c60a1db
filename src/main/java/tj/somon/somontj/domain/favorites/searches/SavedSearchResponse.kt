/*
 * Gson maps the paged saved-search list response onto this class; the repository reads only its
 * results.
 */
package tj.somon.somontj.domain.favorites.searches

import com.google.gson.annotations.SerializedName

data class SavedSearchResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("next") val next: String?,
    @SerializedName("previous") val previous: String?,
    @SerializedName("results") val results: List<SavedSearchModel>
)
