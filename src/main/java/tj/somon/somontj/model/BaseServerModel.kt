package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

/**
 * Common part of the payment server's answers: whether the call succeeded.
 */
open class BaseServerModel {

    @SerializedName("success")
    var success: Boolean = false
}
