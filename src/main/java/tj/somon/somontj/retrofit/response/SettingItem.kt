package tj.somon.somontj.retrofit.response

import java.io.Serializable

/**
 * One notification switch of a channel (push, mail or messenger).
 */
data class SettingItem(
    val id: Int,
    val title: String,
    val isDisabled: Boolean
) : Serializable
