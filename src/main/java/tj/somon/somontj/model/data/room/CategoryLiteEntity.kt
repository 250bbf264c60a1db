package tj.somon.somontj.model.data.room

/**
 * The part of a rubric that the lite tree carries; it updates the matching stored CategoryEntity
 * row (see CategoryDao.updateLite).
 */
class CategoryLiteEntity(
    val id: Int,
    val name: String,
    val slug: String,
    val path: String?,
    val image: String?,
    val advertsCount: Int,
    val priceRequired: Boolean,
    val jobRubric: Boolean,
    val serverOrder: Int,
    parentId: Int?,
    val rootParentId: Int?
) {
    var parent: Int? = parentId
}
