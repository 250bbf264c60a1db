/*
 * Stores the received advert in the presenter's advert property for later binding steps.
 */
package tj.somon.somontj.ui.payment.success

import tj.somon.somontj.domain.entity.MyAdvert

private class LoadAdvertAssign(
    private val presenter: PaymentSuccessPresenter
) : (MyAdvert) -> Unit {
    override fun invoke(advert: MyAdvert) {
        presenter.advert = advert
    }
}
