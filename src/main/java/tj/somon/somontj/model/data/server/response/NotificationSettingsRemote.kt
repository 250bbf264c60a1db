/*
 * Groups setting items under the Push, Mail and Messenger keys, with each list left null when not
 * set.
 */
package tj.somon.somontj.model.data.server.response

import com.google.gson.annotations.SerializedName

data class NotificationSettingsRemote(
    @SerializedName("Push")
    val push: List<SettingItemRemote>? = null,

    @SerializedName("Mail")
    val mail: List<SettingItemRemote>? = null,

    @SerializedName("Messenger")
    val messenger: List<SettingItemRemote>? = null,
)
