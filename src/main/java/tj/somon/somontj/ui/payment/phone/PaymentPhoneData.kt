package tj.somon.somontj.ui.payment.phone

import java.io.Serializable
import tj.somon.somontj.domain.entity.TariffEntity

/**
 * What the mobile-balance top-up starts from: the price as shown (label) and as charged (amount),
 * and, when a service is being paid for, the advert, its tariff and the service slug. Serializable,
 * so it travels as the "data" navigation argument.
 */
data class PaymentPhoneData(
    val advertId: Int,
    val price: String,
    val priceAmount: Double,
    val tariff: TariffEntity?,
    val slug: String?
) : Serializable
