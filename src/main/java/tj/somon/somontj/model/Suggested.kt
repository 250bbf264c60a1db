/*
 * One suggested rubric with its type flags and breadcrumb path, made Serializable for Java
 * serialization.
 */
package tj.somon.somontj.model

import java.io.Serializable

data class Suggested(
    val id: Int,
    val name: String,
    val isHasChildren: Boolean,
    val img: String,
    val rubricType: Int,
    val rubricTypeSlug: String,
    val isAutoRubric: Boolean,
    val isJobRubric: Boolean,
    val isAdultRubric: Boolean,
    val breadcrumbs: List<String>
) : Serializable
