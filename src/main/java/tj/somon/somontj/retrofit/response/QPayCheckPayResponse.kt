/*
 * Holds a payment check reply with a private status code and a success flag, compared and hashed
 * on both.
 */
package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

class QPayCheckPayResponse {

    @SerializedName("status")
    private val status: Int = 0

    @SerializedName("success")
    val success: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QPayCheckPayResponse) return false

        if (status != other.status) return false
        if (success != other.success) return false

        return true
    }

    /**
     * Status 2 with success true gives 31*2+1 = 63.
     */
    override fun hashCode(): Int {
        var result = status
        result = 31 * result + (if (success) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "QPayCheckPayResponse(status=$status, success=$success)"
    }
}
