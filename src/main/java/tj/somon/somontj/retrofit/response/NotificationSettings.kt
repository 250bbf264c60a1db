/*
 * Groups the notification setting items for the push, mail and messenger channels into one
 * Java-serializable value.
 */
package tj.somon.somontj.retrofit.response

import java.io.Serializable

/**
 * Serializing succeeds only if the list objects and their SettingItem elements are serializable
 * too.
 */
class NotificationSettings(
    val push: List<SettingItem>,
    val mail: List<SettingItem>,
    val messenger: List<SettingItem>
) : Serializable {

    /**
     * List equality goes element by element and depends on order, so the same items in another
     * order compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationSettings) return false

        if (push != other.push) return false
        if (mail != other.mail) return false
        if (messenger != other.messenger) return false

        return true
    }

    override fun hashCode(): Int {
        var result = push.hashCode()
        result = 31 * result + mail.hashCode()
        result = 31 * result + messenger.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotificationSettings(push=$push, mail=$mail, messenger=$messenger)"
    }
}
