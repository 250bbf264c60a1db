/*
 * Server reply for a top-up that adds the transaction id to BaseServerModel.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

class TopUpAmountResponse : BaseServerModel () {

    /**
     * Stays null unless the parsed JSON holds transaction_id.
     */
    @SerializedName("transaction_id")
    var transaction: String? = null
}
