/*
 * Realm-stored district with its post codes and coordinates, filled from JSON by Gson and
 * Serializable so it can be passed whole.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

import java.io.Serializable

@RealmClass
open class District(

    @PrimaryKey
    var id: Int = 0,

    @Required
    var name: String? = null,

    var slug: String? = null,

    @SerializedName("post_codes")
    var postCodes: RealmList<Int> = RealmList(),

    @SerializedName("coordinates")
    var coordinates: Coordinates? = null
) : RealmObject(), Serializable {

    companion object
}
