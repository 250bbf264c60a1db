/*
 * Realm-stored car check report that Gson fills from JSON, where the "id" key becomes the primary
 * key reportId.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class CarCheckReport : RealmObject() {

    @PrimaryKey
    @SerializedName("id")
    var reportId: String? = null
    /**
     * Gson parses the "report_date" value into a Date.
     */
    @SerializedName("report_date")
    var reportDate: Date? = null
    var url: String? = null
    var price: String? = null
    var purchased: Boolean = false

}
