package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * One entry of the user's payment history. transferType is "credit" or "debit"; date is the
 * server's date text.
 */
@RealmClass
open class Payment(

    @PrimaryKey
    @SerializedName("pk")
    var pk: Int = 0,

    @SerializedName("advert_id")
    var advertId: Int? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("status_string")
    var statusString: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("pay_system_name")
    var paySystemName: String? = null,

    @SerializedName("date")
    var date: String? = null,

    @SerializedName("total")
    var total: String? = null,

    @SerializedName("transfer_type")
    var transferType: String? = null
) : RealmObject()
