/*
 * Declares what a screen showing one of the user's own adverts must offer: displaying its details,
 * buttons, category and email, confirming a payment, and toggling visibility and actions.
 */
package tj.somon.somontj.presentation.my.advert.detail

import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.presentation.categoies.Category

interface AdDetailView {

    fun showDetail(myAdvert: MyAdvert)

    fun show()

    fun hide()

    fun showButtons(myAdvert: MyAdvert)

    fun showPaymentSuccessDialog(tariff: TariffEntity, slug: String)

    fun showCategory(category: Category)

    fun showEmail(email: String)

    fun setActionsEnabled(isBanned: Boolean)
}
