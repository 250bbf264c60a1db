package tj.somon.somontj.ui.payment.phone

import java.io.Serializable
import tj.somon.somontj.domain.entity.TariffEntity

/**
 * A mobile-balance top-up that waits for its confirmation code: the phone the code went to, the
 * server's transaction and what the top-up was for. Serializable, so it travels as the "data"
 * navigation argument.
 */
data class PaymentPhoneCodeData(
    val advertId: Int,
    val phone: String,
    val transaction: String,
    val price: String,
    val priceAmount: Double,
    val tariff: TariffEntity?,
    val slug: String?
) : Serializable
