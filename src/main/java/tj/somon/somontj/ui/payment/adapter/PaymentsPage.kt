/*
 * One payments page: its tag, title and payments, empty unless set.
 */
package tj.somon.somontj.ui.payment.adapter

import tj.somon.somontj.model.Payment

data class PaymentsPage(
    val tag: String,
    val title: String,
    var data: List<Payment> = listOf()
)
