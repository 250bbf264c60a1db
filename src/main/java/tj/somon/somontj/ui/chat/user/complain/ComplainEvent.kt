/*
 * User actions the complaint sheet passes to the view model, one for each control.
 */
package tj.somon.somontj.ui.chat.user.complain

sealed class ComplainEvent {
    object CloseClick : ComplainEvent()
    data class ComplainChanged(val text: String) : ComplainEvent()
    data class SendReport(val isBlockUser: Boolean) : ComplainEvent()
}
