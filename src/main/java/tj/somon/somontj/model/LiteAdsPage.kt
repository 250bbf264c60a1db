/*
 * One page of an ad listing parsed by Gson. It holds the total count, the next string, the ads in
 * results, optional child rubrics and fast filters, and the integer positions given for custom
 * galleries.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

import tj.somon.somontj.model.data.server.response.FastFilterRemote

data class LiteAdsPage(
        @SerializedName("count") val count : Int = 0,
        @SerializedName("next") val next : String? = null,
        @SerializedName("results") val results : List<LiteAd> = emptyList(),

        @SerializedName("child_rubrics")
        val childCategories : List<ChildCategory>? = null,

        @SerializedName("fast_filters")
        val fastFilters : List<FastFilterRemote>? = null,

        @SerializedName("galleries_position")
        val customGalleryPosition: List<Int> = listOf()
)
