/*
 * Hands back the tariff list unchanged as an Iterable, so getMinTariff can flatten it into single
 * tariffs.
 */
package tj.somon.somontj.domain.payments.interactor

import tj.somon.somontj.domain.entity.TariffEntity

internal object MinTariffListToIterable : (List<TariffEntity>) -> Iterable<TariffEntity> {
    override fun invoke(aTariffEntities: List<TariffEntity>): Iterable<TariffEntity> {
        return aTariffEntities
    }
}
