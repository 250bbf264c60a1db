/*
 * Realm-stored name and value pair that Gson reads from JSON.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class ImeiInfoField : RealmObject() {

    @SerializedName("name")
    var name: String = ""

    @SerializedName("value")
    var value: String = ""

    /**
     * Ignores case, so "imei" and "Imei" both count.
     */
    fun isImeiField(): Boolean {
        return name.equals("IMEI", ignoreCase = true)
    }
}
