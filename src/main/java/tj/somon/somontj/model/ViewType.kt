/*
 * Display modes line, card and map, each tied to the string Gson reads, plus UNDEFINED.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

enum class ViewType(val value: String) {
    @SerializedName("line") LINE("line"),
    @SerializedName("card") CARD("card"),
    @SerializedName("map") MAP("map"),
    UNDEFINED(""),
    ;

    companion object {
        /**
         * Returns the first constant whose value equals the argument; null or an unknown string
         * falls back to default.
         */
        fun fromOrDefault(value: String?, default: ViewType) =
                values().find { it.value == value } ?: default
    }
}
