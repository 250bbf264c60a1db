/*
 * Builds the navigation directions that leave the settings screen. Each companion factory wraps
 * one string in a private data class that implements NavDirections, pairing a fixed action id with
 * a Bundle that holds the string under one key. Callers see only the NavDirections interface and
 * hand it to navigation, which reads actionId and arguments. The chat, push and email notification
 * actions share the key "type" and differ only in their action id.
 */
package tj.somon.somontj.ui.settings.presentation.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import tj.somon.somontj.R

/**
 * The private constructor means no instance is ever made, so the companion factories are the only
 * entry point.
 */
class SettingsFragmentDirections private constructor() {
    /**
     * Being a data class gives value equality, so two directions built with the same language
     * string compare equal.
     */
    private data class ActionSelectLanguageFragment(
        public val language: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_select_language_fragment

        /**
         * The getter builds a fresh Bundle on every read, so changes to a returned Bundle never
         * show up in later reads.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("language", this.language)
                return result
            }
    }

    private data class ActionChatNotificationFragment(
        public val type: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_chat_notification_fragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The same "type" key is used by all three notification actions, so the action id
                // alone picks the destination.
                result.putString("type", this.type)
                return result
            }
    }

    private data class ActionPushNotificationFragment(
        public val type: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_push_notification_fragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("type", this.type)
                return result
            }
    }

    private data class ActionEmailNotificationFragment(
        public val type: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_email_notification_fragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("type", this.type)
                return result
            }
    }

    private data class ActionVerifyDeleteCode(
        public val maskedPhone: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_verifyDeleteCode

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("maskedPhone", this.maskedPhone)
                return result
            }
    }

    /**
     * Each factory returns the interface type, which keeps the concrete classes private to this
     * file.
     */
    public companion object {
        public fun actionSelectLanguageFragment(language: String): NavDirections =
            ActionSelectLanguageFragment(language)

        public fun actionChatNotificationFragment(type: String): NavDirections =
            ActionChatNotificationFragment(type)

        public fun actionPushNotificationFragment(type: String): NavDirections =
            ActionPushNotificationFragment(type)

        public fun actionEmailNotificationFragment(type: String): NavDirections =
            ActionEmailNotificationFragment(type)

        public fun actionVerifyDeleteCode(maskedPhone: String): NavDirections =
            ActionVerifyDeleteCode(maskedPhone)
    }
}
