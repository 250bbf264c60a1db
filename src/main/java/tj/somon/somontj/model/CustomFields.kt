package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * A named extra contact field of an author (name and value).
 */
@RealmClass
open class CustomFields(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("value")
    var value: String? = null
) : RealmObject()
