/*
 * Moxy view contract for the payment-success screen: progress, breadcrumbs, payment period and
 * three advert bindings. OneExecutionStateStrategy runs each command once on the attached view and
 * does not replay it when the view is recreated.
 */
package tj.somon.somontj.ui.payment.success

import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District

@StateStrategyType(OneExecutionStateStrategy::class)
interface PaymentSuccessView : MvpView {

    fun showProgress(show: Boolean)

    fun bindBreadcrumbs(breadcrumbs: String?)

    fun bindTopAdvert(
        advert: MyAdvert,
        city: City,
        districts: List<District>,
        isTopPayment: Boolean
    )

    fun bindPremiumView(
        advert: MyAdvert,
        city: City,
        districts: List<District>
    )

    fun bindVacancyView(
        advert: MyAdvert,
        city: City,
        districts: List<District>,
        isPremiumPayment: Boolean,
        isTopPayment: Boolean
    )

    fun showAdventBtn()

    fun bindPaymentPeriod(@StringRes titleRes: Int, postingBefore: String?)
}
