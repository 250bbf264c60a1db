/*
 * Holds a status code and a state string from a reply. status is private but still takes part in
 * equals, hashCode and toString.
 */
package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

class IMStateResponse {

    @SerializedName("status")
    private val status: Int = 0

    @SerializedName("state")
    val state: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IMStateResponse) return false

        if (status != other.status) return false
        if (state != other.state) return false

        return true
    }

    /**
     * For example, status 2 gives 62 plus the state hash.
     */
    override fun hashCode(): Int {
        var result = status
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "IMStateResponse(status=$status, state=$state)"
    }
}
