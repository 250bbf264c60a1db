/*
 * Lists the three kinds of display a SystemMessage can carry.
 */
package tj.somon.somontj.model.system.message

enum class SystemMessageType {
    ALERT,
    TOAST,
    SNACK
}
