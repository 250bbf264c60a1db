/*
 * Realm-stored, Serializable set of permission strings, one per action, all nullable and null by
 * default. Gson reads the pay, cancel_remove and deferred_remove keys through explicit
 * SerializedName names.
 */
package tj.somon.somontj.domain

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import java.io.Serializable

/**
 * The class is open because Realm subclasses model classes with generated proxies.
 */
open class UserPermissions : RealmObject(), Serializable {
    var phone: String? = null
    var whatsapp: String? = null
    var email: String? = null
    var cvForm: String? = null
    var chat: String? = null
    var delivery: String? = null
    var userChat: String? = null
    var postAd: String? = null
    var edit: String? = null
    var activate: String? = null
    var update: String? = null
    var top: String? = null

    @SerializedName("pay")
    var pay: String? = null

    @SerializedName("cancel_remove")
    var cancelRemove: String? = null

    @SerializedName("deferred_remove")
    var deferredRemove: String? = null
}
