package tj.somon.somontj.model.data.server

import com.google.gson.annotations.SerializedName

/**
 * This device as registered on the server. id is given by the server and stays null until the
 * device is registered; the other fields are filled locally before an upload.
 */
class DeviceInfo {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("platform")
    var platform: String? = null

    @SerializedName("ip")
    var ip: String? = null

    @SerializedName("manufacturer")
    var manufacturer: String? = null

    @SerializedName("model")
    var model: String? = null

    @SerializedName("os")
    var os: String? = null

    @SerializedName("push_token")
    var push_token: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("user")
    var user: String? = null

    @SerializedName("app")
    var app: String? = null
}
