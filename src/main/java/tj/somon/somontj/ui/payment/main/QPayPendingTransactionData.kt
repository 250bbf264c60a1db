/*
 * Carries QPay navigation arguments; it is Serializable so it fits in a Bundle, and -1 marks an
 * unset value.
 */
package tj.somon.somontj.ui.payment.main

import java.io.Serializable

data class QPayPendingTransactionData(
    val amount: Int = -1,
    val isBuyService: Boolean = false,
    val slug: String? = "",
    val advertId: Int = -1,
    val tariffId: Long = -1L,
    val fullPrice: Int = -1
): Serializable
