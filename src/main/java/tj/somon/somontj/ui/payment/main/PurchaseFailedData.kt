/*
 * Holds a failed store purchase's identifiers and whether it still needs consuming.
 */
package tj.somon.somontj.ui.payment.main

data class PurchaseFailedData(
    var orderId: String,
    var productId: String,
    var purchaseToken: String,
    var developerPayload: String?,
    var needToConsume: Boolean
)
