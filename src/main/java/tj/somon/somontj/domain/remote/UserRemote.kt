/*
 * Holds a user profile as Gson reads it from JSON, each property bound by @SerializedName to its
 * snake_case key.
 */
package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Company details such as logo, legal and company names, website, contact phone and header colour
 * are nullable, while id, name, join date, both flags and the custom field list are declared
 * non-null.
 */
data class UserRemote(
    @SerializedName("id")
    val id: Int,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("joined")
    val joined: Date,
    @SerializedName("has_email")
    val hasEmail: Boolean,
    @SerializedName("verified")
    val verified: Boolean,
    @SerializedName("account_type")
    val accountType: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("legal_name")
    val legalName: String?,
    @SerializedName("website")
    val website: String?,
    @SerializedName("contact_phone")
    val contactPhone: String?,
    @SerializedName("custom_fields")
    val customFields: List<CustomFieldsRemote>,
    @SerializedName("card_header_colour")
    val cardHeaderColour: String?
)
