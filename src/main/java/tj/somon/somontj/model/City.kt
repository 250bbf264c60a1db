package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.io.Serializable

/**
 * A city with its districts, as the city list and the ads refer to it.
 */
@RealmClass
open class City(

    @PrimaryKey
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("slug")
    var slug: String? = null,

    @SerializedName("city_districts")
    var cityDistricts: RealmList<District> = RealmList(),

    @SerializedName("coordinates")
    var coordinates: Coordinates? = null,

    /** Position of the city in the server's list; lists are shown in this order. */
    var serverOrder: Int = 0
) : RealmObject(), Serializable {

    override fun toString(): String = name

    companion object
}
