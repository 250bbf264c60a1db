package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * Describes one setting item with its id and title; the JSON key disabled maps to isDisabled,
 * false by default.
 */
data class SettingItemRemote(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("disabled")
    val isDisabled: Boolean = false,
)
