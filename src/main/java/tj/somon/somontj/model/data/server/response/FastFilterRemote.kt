/*
 * Gson-mapped filter description with a name, slug and item type, plus optional choices, values,
 * display labels, measure unit and currency placement.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * choices is a string-to-string map, add_name_to_selected_value maps to isDisplayNameForValue, and
 * every property after itemType is nullable.
 */
data class FastFilterRemote(
    @SerializedName("name")
    val name: String,

    @SerializedName("slug")
    val slug: String,

    @SerializedName("item_type")
    val itemType: String,

    @SerializedName("choices")
    val choices: Map<String, String>?,

    @SerializedName("values")
    val values: List<String>?,

    @SerializedName("verbose_values")
    val verboseValues: List<String>?,

    @SerializedName("add_name_to_selected_value")
    val isDisplayNameForValue: Boolean?,

    @SerializedName("measure_unit")
    val measureUnit: String?,

    @SerializedName("currency_first")
    val currencyFirst: Boolean?
)
