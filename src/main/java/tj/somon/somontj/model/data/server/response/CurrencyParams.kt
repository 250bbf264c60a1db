/*
 * Gson-mapped currency settings, such as names, exchange value and code, plus flags for default
 * use, auto update and multicurrency.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null, so every other property is null when its JSON key is missing.
 */
data class CurrencyParams(
    @SerializedName("id")
    val id: Int,

    @SerializedName("full_name")
    val fullName: String?,

    @SerializedName("short_name")
    val shortName: String?,

    @SerializedName("exchange")
    val exchange: String?,

    @SerializedName("code")
    val code: String?,

    @SerializedName("default")
    val default: Boolean?,

    @SerializedName("auto_update")
    val autoUpdate: Boolean?,

    @SerializedName("code_for_auto_update")
    val codeForAutoUpdate: String?,

    @SerializedName("use_in_multicurrency")
    val useInMulticurrency: Boolean?
)
