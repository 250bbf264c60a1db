/*
 * Carries the main-screen payload: a total advert count with advert and rubric lists, defaulting
 * to zero or empty.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class MainScreenInfoRemote(
    @SerializedName("adverts_count")
    val advertsCount: Int = 0,

    @SerializedName("adverts")
    val adverts: List<LiteAdRemote> = emptyList(),

    @SerializedName("rubrics")
    val rubrics: List<LiteCategoryRemote> = emptyList()
)
