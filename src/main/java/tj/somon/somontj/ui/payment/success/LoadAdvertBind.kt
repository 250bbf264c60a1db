/*
 * Renders the success screen once an advert's city and districts are loaded, choosing texts and
 * layouts by the bought tariff slug. It reads presenter.advert and presenter.category, both
 * lateinit, so the advert must already be assigned and the category loaded, or the read throws.
 * The payment period is bound first, then exactly one advert view.
 */
package tj.somon.somontj.ui.payment.success

import tj.somon.somontj.R
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District

private class LoadAdvertBind(
    private val slug: String,
    private val presenter: PaymentSuccessPresenter
) : (Pair<City, List<District>>) -> Unit {
    override fun invoke(cityWithDistricts: Pair<City, List<District>>) {

        // Any slug other than "premium_top" or "top" falls back to the paid-posting date and the
        // paid title.
        val posting = when (slug) {
            "premium_top" -> presenter.advert.premiumPostingBefore
            "top" -> presenter.advert.topPostingBefore
            else -> presenter.advert.paidPostingBefore
        }

        val titleRes = when (slug) {
            "premium_top" -> R.string.premium_successfully_bought
            "top" -> R.string.top_successfully_bought
            else -> R.string.paid_successfully_bought
        }

        presenter.viewState.bindPaymentPeriod(
            titleRes,
            posting
        )

        val category = presenter.category

        // Job-rubric adverts always use the vacancy view, so "premium_top" passes (true, false),
        // "top" passes (false, true) and any other slug (false, false).
        if (category.isJobRubric) {
            presenter.viewState.bindVacancyView(
                presenter.advert,
                cityWithDistricts.first,
                cityWithDistricts.second,
                slug == "premium_top",
                slug == "top"
            )
        } else when (slug) {
            "premium_top" ->
                presenter.viewState.bindPremiumView(
                    presenter.advert,
                    cityWithDistricts.first,
                    cityWithDistricts.second
                )

            "top" ->
                presenter.viewState.bindTopAdvert(
                    presenter.advert,
                    cityWithDistricts.first,
                    cityWithDistricts.second,
                    true
                )

            else ->
                presenter.viewState.bindTopAdvert(
                    presenter.advert,
                    cityWithDistricts.first,
                    cityWithDistricts.second,
                    false
                )
        }
    }
}
