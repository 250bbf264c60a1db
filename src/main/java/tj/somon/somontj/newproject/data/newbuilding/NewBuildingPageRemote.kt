/*
 * Gson model of one page of new-building results: total count, next-page link, page title, sorting
 * and items. An absent count stays 0.
 */
package tj.somon.somontj.newproject.data.newbuilding

import com.google.gson.annotations.SerializedName

class NewBuildingPageRemote(
    @SerializedName("count")
    val count: Int = 0,

    @SerializedName("next")
    val next: String? = null,

    @SerializedName("page_title")
    val pageTitle: String? = null,

    @SerializedName("sorting")
    val sorting: String? = null,

    @SerializedName("items")
    val items: List<NewBuildingRemote>? = null
)
