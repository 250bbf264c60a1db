/*
 * Gson model of a translation response, where description is also read from a "text" key.
 */
package tj.somon.somontj.ui.detail

import com.google.gson.annotations.SerializedName

data class TranslationDescriptionRemote(
    @SerializedName("status")
    val status: Int,
    @SerializedName(value = "description", alternate = ["text"])
    val description: String
)
