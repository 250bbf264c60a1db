/*
 * Holds a message text and its SystemMessageType, which defaults to ALERT.
 */
package tj.somon.somontj.model.system.message

data class SystemMessage(
    val text: String,
    val type: SystemMessageType = SystemMessageType.ALERT,
)
