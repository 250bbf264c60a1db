/*
 * Declares the commands a payment presenter sends to its view, on top of the base MVP view. With
 * OneExecutionStateStrategy, each command is delivered once and is not replayed when a view
 * reattaches.
 */
package tj.somon.somontj.ui.payment

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.presentation.global.BaseMvpView

@StateStrategyType(OneExecutionStateStrategy::class)
interface BasePaymentView : BaseMvpView {

    fun showProgress(show: Boolean)

    fun closeScreen()

    fun openPaymentScreen(advertId: Int, tariff: TariffEntity, slug: String)

    fun openPersonalAdvert(advertId: Int, tariff: TariffEntity, slug: String)

}
