package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * A language a text can be translated into: key is the language code sent to the server, value
 * the name shown. The empty key stands for the original text.
 */
data class Translate(
    @SerializedName("key")
    val key: String = "",

    @SerializedName("value")
    val value: String = ""
) {
    val isOrigin: Boolean
        get() = key.isEmpty()
}
