package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A sub-rubric shown above a listing with its ad count. The same rubric can appear in several
 * listings, so the key joins the listing id and the rubric id.
 */
@RealmClass
open class ChildCategory(

    @PrimaryKey
    var compositeKey: String = "",

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("count")
    var count: Int = 0,

    /** Listing this rubric was loaded for. */
    var listId: String? = null
) : RealmObject()
