/*
 * Carries a feedback entry: the star rating, the text, and details of the sender's device, locale
 * and app build, all as nullable strings. Gson's SerializedName gives the multi-word fields
 * snake_case JSON names, while the rest keep their property names. Equality, hash and text form
 * are written out by hand over all eleven fields.
 */
package tj.somon.somontj.ui.personal.detail

import com.google.gson.annotations.SerializedName

class FeedbackModel(
    val stars: String?,
    private val text: String?,
    private val country: String?,
    private val ip: String?,
    private val device: String?,
    private val os: String?,
    @SerializedName("os_version")
    private val osVersion: String?,
    private val language: String?,
    @SerializedName("app_version")
    private val appVersion: String?,
    @SerializedName("app_name")
    private val appName: String?,
    @SerializedName("app_version_code")
    private val appVersionCode: String?
) {

    /**
     * Two models are equal only when all eleven fields match; two nulls in the same field count as
     * a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackModel) return false

        if (stars != other.stars) return false
        if (text != other.text) return false
        if (country != other.country) return false
        if (ip != other.ip) return false
        if (device != other.device) return false
        if (os != other.os) return false
        if (osVersion != other.osVersion) return false
        if (language != other.language) return false
        if (appVersion != other.appVersion) return false
        if (appName != other.appName) return false
        if (appVersionCode != other.appVersionCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the field's hash, or 0 for null.
        // With only stars set, the result is its hash times 31 ten times, wrapping on Int
        // overflow.
        var result = stars?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (ip?.hashCode() ?: 0)
        result = 31 * result + (device?.hashCode() ?: 0)
        result = 31 * result + (os?.hashCode() ?: 0)
        result = 31 * result + (osVersion?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (appVersion?.hashCode() ?: 0)
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (appVersionCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field under its property name, not its JSON name.
     */
    override fun toString(): String {
        return "FeedbackModel(" +
            "stars=$stars, " +
            "text=$text, " +
            "country=$country, " +
            "ip=$ip, " +
            "device=$device, " +
            "os=$os, " +
            "osVersion=$osVersion, " +
            "language=$language, " +
            "appVersion=$appVersion, " +
            "appName=$appName, " +
            "appVersionCode=$appVersionCode" +
            ")"
    }
}
