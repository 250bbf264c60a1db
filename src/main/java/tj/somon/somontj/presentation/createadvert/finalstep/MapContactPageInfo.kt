/*
 * Immutable holder grouping the account type, step flag, author, phone and chat switcher flags,
 * phone hiding flag and WhatsApp phone.
 */
package tj.somon.somontj.presentation.createadvert.finalstep

import tj.somon.somontj.model.Author

data class MapContactPageInfo(
    val isBusinessAccount: Boolean,
    val isJobStep: Boolean,
    val author: Author,
    val enablePhoneSwitcher: Boolean,
    val enableChatSwitcher: Boolean,
    val isCanPhoneHide: Boolean,
    val whatsAppPhone: String
)
