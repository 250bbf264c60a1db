/*
 * Gson model for one suggested entry from the server, where name and img also accept the JSON keys
 * title and url, so either spelling fills the same property.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * The four Booleans are primitive, so a missing key reads as false, while id, rubric fields, image
 * and breadcrumbs stay null.
 */
data class SuggestedRemote(
    @SerializedName(value = "id")
    val id: Int?,
    @SerializedName(value = "name", alternate = ["title"])
    val name: String?,
    @SerializedName(value = "has_children")
    val isHasChildren: Boolean,
    @SerializedName(value = "img", alternate = ["url"])
    val img: String?,
    @SerializedName(value = "rubric_type")
    val rubricType: Int?,
    @SerializedName(value = "rubric_type_slug")
    val rubricTypeSlug: String?,
    @SerializedName(value = "is_auto_rubric")
    val isAutoRubric: Boolean,
    @SerializedName(value = "is_job_rubric")
    val isJobRubric: Boolean,
    @SerializedName(value = "is_adult_rubric")
    val isAdultRubric: Boolean,
    @SerializedName(value = "breadcrumbs")
    val breadcrumbs: List<String>?
)
