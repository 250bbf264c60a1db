/*
 * Holds the reply to a car check purchase request, read by Gson from the keys success, redirect
 * and errors. Two replies with equal fields compare and hash equal.
 */
package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

class CarCheckBuyResponse {
    @SerializedName("success")
    val success: Boolean = false

    @SerializedName("redirect")
    val redirect: String = ""

    @SerializedName("errors")
    val errors: CarCheckBuyError? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarCheckBuyResponse) return false

        if (success != other.success) return false
        if (redirect != other.redirect) return false
        if (errors != other.errors) return false

        return true
    }

    /**
     * Folds the fields with multiplier 31 in declaration order, so success true and errors null
     * give 31*(31 + redirect hash).
     */
    override fun hashCode(): Int {
        var result = if (success) 1 else 0
        result = 31 * result + redirect.hashCode()
        result = 31 * result + (errors?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CarCheckBuyResponse(success=$success, redirect=$redirect, errors=$errors)"
    }
}
