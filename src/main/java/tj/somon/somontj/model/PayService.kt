package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName
import io.realm.annotations.PrimaryKey

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * A paid service an ad can be given (id, name and slug).
 */
@RealmClass
open class PayService(
    @PrimaryKey
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("slug")
    var slug: String = ""
) : RealmObject()
