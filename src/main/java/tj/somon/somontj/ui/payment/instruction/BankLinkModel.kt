/*
 * Holds one bank entry: order id, display name, logo address and link.
 */
package tj.somon.somontj.ui.payment.instruction

data class BankLinkModel(
    val orderId: String,
    val name: String,
    val logo: String,
    val link: String
)
