/*
 * Gson maps the phone, name and email JSON keys to lists of error messages, with each list empty
 * by default.
 */
package tj.somon.somontj.helper

import com.google.gson.annotations.SerializedName

data class CarCheckErrorResponse(
        @SerializedName("phone")
        val phone: List<String?> = ArrayList(),
        @SerializedName("name")
        val name: List<String?> = ArrayList(),
        @SerializedName("email")
        val email: List<String?> = ArrayList()
)
