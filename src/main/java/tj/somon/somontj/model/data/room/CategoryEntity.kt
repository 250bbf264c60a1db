package tj.somon.somontj.model.data.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One rubric of the stored category tree (table "category"). Rows keep the order in which the tree
 * was written (order_id), so children come back in the server's order. parentId is null for the
 * top level; features holds the rubric's attribute descriptions as JSON text.
 */
@Entity(tableName = "category")
class CategoryEntity @Ignore constructor(
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "slug")
    val slug: String,

    @ColumnInfo(name = "path")
    val path: String?,

    @ColumnInfo(name = "image")
    val image: String?,

    @ColumnInfo(name = "count")
    val advertsCount: Int,

    @ColumnInfo(name = "auto_title")
    val autoTitle: Boolean,

    @ColumnInfo(name = "allow_free_stuff")
    val allowFreeStuff: Boolean,

    @ColumnInfo(name = "free_stuff_rubric")
    val freeStuffRubric: Boolean,

    @ColumnInfo(name = "price_required")
    val priceRequired: Boolean,

    @ColumnInfo(name = "job_rubric")
    val jobRubric: Boolean,

    @ColumnInfo(name = "server_order")
    val serverOrder: Int,

    parentId: Int?,

    @ColumnInfo(name = "default_view_type")
    val defaultViewType: String,

    @ColumnInfo(name = "available_view_types")
    val availableViewTypes: ArrayList<String>,

    @ColumnInfo(name = "root_parent_id")
    val rootParentId: Int?,

    @ColumnInfo(name = "delivery_rubric")
    val isDeliveryRubric: Boolean,

    @ColumnInfo(name = "virtual_tour_rubric")
    val isVirtualTourRubric: Boolean,

    @ColumnInfo(name = "item_link_rubric")
    val hasItemLinkRubric: Boolean,

    @ColumnInfo(name = "floor_plan_enable")
    val isFloorPlanEnable: Boolean,

    @ColumnInfo(name = "phone_hide")
    val isPhoneHide: Boolean,

    @ColumnInfo(name = "cloudinary_video_enabled")
    val isCloudinaryVideoEnabled: Boolean,

    @ColumnInfo(name = "imei_check_enabled")
    val isImeiCheckEnabled: Boolean,

    @ColumnInfo(name = "exchange_possible")
    val isExchangePossible: Boolean,

    @ColumnInfo(name = "show_other_regions_adverts")
    val isShowOtherRegionsAdverts: Boolean,

    @ColumnInfo(name = "panorama_enabled")
    val isPanoramaEnabled: Boolean
) {
    /** Insertion order of the row; rubrics are listed by it. */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "order_id")
    var orderId: Long = 0

    @ColumnInfo(name = "parent")
    var parent: Int? = parentId

    @ColumnInfo(name = "features")
    var features: String = ""

    /** Set on every row before a lite refresh; rows the refresh does not touch are then deleted. */
    @ColumnInfo(name = "outdated")
    var outdated: Boolean = false

    /** Used by Room when reading rows; the parameters are named after the stored fields. */
    constructor(
        id: Int,
        name: String,
        slug: String,
        path: String?,
        image: String?,
        advertsCount: Int,
        autoTitle: Boolean,
        allowFreeStuff: Boolean,
        freeStuffRubric: Boolean,
        priceRequired: Boolean,
        jobRubric: Boolean,
        serverOrder: Int,
        defaultViewType: String,
        availableViewTypes: ArrayList<String>,
        rootParentId: Int?,
        isDeliveryRubric: Boolean,
        isVirtualTourRubric: Boolean,
        hasItemLinkRubric: Boolean,
        isFloorPlanEnable: Boolean,
        isPhoneHide: Boolean,
        isCloudinaryVideoEnabled: Boolean,
        isImeiCheckEnabled: Boolean,
        isExchangePossible: Boolean,
        isShowOtherRegionsAdverts: Boolean,
        isPanoramaEnabled: Boolean,
        parent: Int?
    ) : this(
        id, name, slug, path, image, advertsCount, autoTitle, allowFreeStuff, freeStuffRubric,
        priceRequired, jobRubric, serverOrder, parent, defaultViewType, availableViewTypes,
        rootParentId, isDeliveryRubric, isVirtualTourRubric, hasItemLinkRubric, isFloorPlanEnable,
        isPhoneHide, isCloudinaryVideoEnabled, isImeiCheckEnabled, isExchangePossible,
        isShowOtherRegionsAdverts, isPanoramaEnabled
    )
}
