/*
 * Gson-mapped phone-prefix entry for a country, with the flag URL and phone format read from
 * snake-case JSON keys.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class CountryPrefixRemote(

    @SerializedName("name")
    val name: String,

    @SerializedName("flag_url")
    val flagUrl: String,

    @SerializedName("phone_prefix")
    val phonePrefix: String,

    @SerializedName("phone_format")
    val phoneFormat: String
)
