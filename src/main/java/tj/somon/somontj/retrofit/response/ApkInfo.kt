package tj.somon.somontj.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * What the server says about the self-updating APK: the newest version name ("1.2.3") and code,
 * the lowest version code still supported, and where to download the APK. Every field may be
 * absent.
 */
class ApkInfo(
    @SerializedName("app_version")
    val appVersion: String? = null,

    @SerializedName("app_code_version")
    val appCodeVersion: String? = null,

    @SerializedName("min_supported_version")
    val minSupportedVersion: String? = null,

    @SerializedName("app_download_url")
    val appDownloadUrl: String? = null
)
