/*
 * Describes one form question: its id, name, input type, label, placeholder and selectable
 * choices. Missing fields fall back to empty strings, zero or an empty list.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("input_type")
    val inputType: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("placeholder")
    val placeholder: String = "",
    @SerializedName("choices")
    val choices: List<Choice> = emptyList()
)
