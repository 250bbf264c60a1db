package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

import tj.somon.somontj.model.data.server.response.FastFilterRemote

/**
 * One page of a listing in which ads come wrapped with their block type (regular, top, premium,
 * gallery). Absent count or results read as zero or empty; absent child rubrics and fast filters
 * stay null.
 */
data class AllTypeLiteAdsPage(
        @SerializedName("count") val count: Int = 0,
        @SerializedName("next") val next: String? = null,
        @SerializedName("results") val results: List<LiteAdWrap> = emptyList(),

        @SerializedName("child_rubrics")
        val childCategories: List<ChildCategory>? = null,

        @SerializedName("fast_filters")
        val fastFilters: List<FastFilterRemote>? = null
)
