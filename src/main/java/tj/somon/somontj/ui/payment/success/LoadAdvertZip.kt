/*
 * Maps a loaded advert to its city and district pair. Single.zip also subscribes to the
 * breadcrumbs and category Singles, whose doOnSuccess steps bind the breadcrumbs and store
 * presenter.category, so their values are dropped here.
 */
package tj.somon.somontj.ui.payment.success

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function3
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.presentation.categoies.Category

private class LoadAdvertZip(
    private val presenter: PaymentSuccessPresenter
) : (MyAdvert) -> SingleSource<out Pair<City, List<District>>> {
    /**
     * If any of the three Singles fails, the zipped Single fails and emits no pair.
     */
    override fun invoke(advert: MyAdvert): SingleSource<out Pair<City, List<District>>> =

        Single.zip(
            presenter.categoryBreadcrumbsSingle(advert),
            presenter.cityInfoSingle(advert.cityId, advert.cityDistricts),
            presenter.getCategorySingle(advert.category),
            Function3<String, Pair<City, List<District>>, Category, Pair<City, List<District>>> { _, cityInfo, _ -> cityInfo }
        )
}
