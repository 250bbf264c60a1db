/*
 * Pairs an order id with the bank links offered for it.
 */
package tj.somon.somontj.ui.payment.instruction

data class QPayModel(
    val orderId: String,
    val deeplinks: List<BankLinkModel>
)
