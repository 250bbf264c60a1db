package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName
import io.realm.annotations.PrimaryKey

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * A paid placement tariff as offered for an ad.
 */
@RealmClass
open class Tariff(
    @PrimaryKey
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("price")
    var price: String? = null
) : RealmObject()
