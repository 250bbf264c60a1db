package tj.somon.somontj.presentation.categoies

import android.os.Parcel
import android.os.Parcelable

import tj.somon.somontj.model.ViewType

/**
 * A rubric of the category tree as the screens use it. parentId is null for a top-level rubric;
 * the synthetic "all" entries carry a negative id and a local icon (imgResId). features holds the
 * rubric's attribute descriptions as JSON text.
 */
data class Category(
    val id: Int,
    val name: String,
    val slug: String = "",
    val path: String? = null,
    val image: String? = null,
    val advertsCount: Int = 0,
    val autoTitle: Boolean = false,
    val allowFreeStuff: Boolean = false,
    val freeStuffRubric: Boolean = false,
    val priceRequired: Boolean = false,
    val jobRubric: Boolean = false,
    val serverOrder: Int = 0,
    val parentId: Int? = null,
    val rootParentId: Int? = null,
    val defaultViewType: ViewType = ViewType.LINE,
    val availableViewTypes: List<ViewType> = emptyList(),
    val isVirtualTourRubric: Boolean = false,
    val isDeliveryRubric: Boolean = false,
    val hasItemLinkRubric: Boolean = false,
    val isFloorPlanEnable: Boolean = false,
    val isPhoneHide: Boolean = false,
    val isCloudinaryVideoEnabled: Boolean = false,
    val isImeiCheckEnabled: Boolean = false,
    val isExchangePossible: Boolean = false,
    val isShowOtherRegionsAdverts: Boolean = false,
    val isPanoramaEnabled: Boolean = false,
    val features: String = "",
    val imgResId: Int? = null
) : Parcelable {

    /**
     * A synthetic "all" entry, built with the summed count of adverts of the rubrics it stands for (countAds).
     */
    constructor(
        id: Int,
        name: String,
        countAds: Int,
        parentId: Int? = null,
        rootParentId: Int? = null,
        imgResId: Int? = null
    ) : this(
        id = id,
        name = name,
        advertsCount = countAds,
        parentId = parentId,
        rootParentId = rootParentId,
        imgResId = imgResId
    )

    /** The parent rubric's id; null at the top level. */
    val parent: Int?
        get() = parentId

    /** A local icon, used instead of the image url (the "all" entries have one). */
    val imageRes: Int?
        get() = imgResId

    val isJobRubric: Boolean
        get() = jobRubric

    /** The ad title is composed from the attributes instead of being typed. */
    val isAutoTitle: Boolean
        get() = autoTitle

    /** The author may hide the phone number of ads in this rubric. */
    val isCanPhoneHide: Boolean
        get() = isPhoneHide

    /** Ads of this rubric may carry a link to the item on another site. */
    fun hasItemLinkRubric(): Boolean = hasItemLinkRubric

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeString(path)
        parcel.writeString(image)
        parcel.writeInt(advertsCount)
        parcel.writeInt(if (autoTitle) 1 else 0)
        parcel.writeInt(if (allowFreeStuff) 1 else 0)
        parcel.writeInt(if (freeStuffRubric) 1 else 0)
        parcel.writeInt(if (priceRequired) 1 else 0)
        parcel.writeInt(if (jobRubric) 1 else 0)
        parcel.writeInt(serverOrder)
        parcel.writeValue(parentId)
        parcel.writeValue(rootParentId)
        parcel.writeString(defaultViewType.name)
        parcel.writeStringList(availableViewTypes.map { it.name })
        parcel.writeInt(if (isVirtualTourRubric) 1 else 0)
        parcel.writeInt(if (isDeliveryRubric) 1 else 0)
        parcel.writeInt(if (hasItemLinkRubric) 1 else 0)
        parcel.writeInt(if (isFloorPlanEnable) 1 else 0)
        parcel.writeInt(if (isPhoneHide) 1 else 0)
        parcel.writeInt(if (isCloudinaryVideoEnabled) 1 else 0)
        parcel.writeInt(if (isImeiCheckEnabled) 1 else 0)
        parcel.writeInt(if (isExchangePossible) 1 else 0)
        parcel.writeInt(if (isShowOtherRegionsAdverts) 1 else 0)
        parcel.writeInt(if (isPanoramaEnabled) 1 else 0)
        parcel.writeString(features)
        parcel.writeValue(imgResId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Category> {
        /** Reads the fields in the order writeToParcel writes them. */
        override fun createFromParcel(parcel: Parcel): Category = Category(
            id = parcel.readInt(),
            name = parcel.readString().orEmpty(),
            slug = parcel.readString().orEmpty(),
            path = parcel.readString(),
            image = parcel.readString(),
            advertsCount = parcel.readInt(),
            autoTitle = parcel.readInt() != 0,
            allowFreeStuff = parcel.readInt() != 0,
            freeStuffRubric = parcel.readInt() != 0,
            priceRequired = parcel.readInt() != 0,
            jobRubric = parcel.readInt() != 0,
            serverOrder = parcel.readInt(),
            parentId = parcel.readValue(Int::class.java.classLoader) as Int?,
            rootParentId = parcel.readValue(Int::class.java.classLoader) as Int?,
            defaultViewType = ViewType.valueOf(parcel.readString() ?: ViewType.LINE.name),
            availableViewTypes = parcel.createStringArrayList().orEmpty().map { ViewType.valueOf(it) },
            isVirtualTourRubric = parcel.readInt() != 0,
            isDeliveryRubric = parcel.readInt() != 0,
            hasItemLinkRubric = parcel.readInt() != 0,
            isFloorPlanEnable = parcel.readInt() != 0,
            isPhoneHide = parcel.readInt() != 0,
            isCloudinaryVideoEnabled = parcel.readInt() != 0,
            isImeiCheckEnabled = parcel.readInt() != 0,
            isExchangePossible = parcel.readInt() != 0,
            isShowOtherRegionsAdverts = parcel.readInt() != 0,
            isPanoramaEnabled = parcel.readInt() != 0,
            features = parcel.readString().orEmpty(),
            imgResId = parcel.readValue(Int::class.java.classLoader) as Int?
        )

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }
}

/**
 * Stands for "no category found"; its id is -1.
 */
@JvmField
val EMPTY_CATEGORY = Category(id = -1, name = "")

/**
 * A stand-in for a category known only by its id, used until (or instead of) the stored one.
 */
fun createPlaceHolder(id: Int): Category = Category(id = id, name = "")
