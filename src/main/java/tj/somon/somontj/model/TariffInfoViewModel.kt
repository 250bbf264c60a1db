/*
 * Wraps a single TariffEntity in a private, reassignable property.
 */
package tj.somon.somontj.model

import tj.somon.somontj.domain.entity.TariffEntity

data class TariffInfoViewModel (
    private var tariff: TariffEntity
)
