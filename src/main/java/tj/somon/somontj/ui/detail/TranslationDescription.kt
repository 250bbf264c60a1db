/*
 * Holds a translation response parsed by Gson: a status code and the description text.
 */
package tj.somon.somontj.ui.detail

import com.google.gson.annotations.SerializedName

data class TranslationDescription(
        @SerializedName("status") val status: Int,
        @SerializedName("description") val description: String
)
