/*
 * Stores a pending transaction's id and message as a Realm object that Gson can also fill from
 * transaction_id and text_message, with both values readable only through getters.
 */
package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import java.io.Serializable

@Suppress("AddVarOrValToConstructorProperty")
@RealmClass
open class WaitingTransaction(
    transactionId: Long? = null,
    textMessage: String? = null
) : RealmObject(), Serializable {

    fun getTransactionId() = transactionId

    fun getTextMessage() = textMessage

    @SerializedName("transaction_id")
    private var transactionId: Long? = null

    @SerializedName("text_message")
    private var textMessage: String? = null

    /**
     * Copies the constructor arguments into the private fields; since every parameter defaults to
     * null, a no-argument constructor also exists.
     */
    init {
        this.transactionId = transactionId
        this.textMessage = textMessage
    }
}
