/*
 * Holds the state and data sources for the payment-success screen. Its Single factories load the
 * category, the city with districts and the category breadcrumbs, and on success push results into
 * the presenter or its Moxy view state as side effects. The advert and category properties are
 * lateinit and must be set before anything reads them.
 */
package tj.somon.somontj.ui.payment.success

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.global.BasePresenter

@InjectViewState
class PaymentSuccessPresenter @Inject constructor(
    private val router: Router,
    private val advertInteractor: AdvertInteractor,
    private val cityInteractor: CityInteractor,
    private val categoryInteractor: CategoryInteractor
) : BasePresenter<PaymentSuccessView>() {

    private var slug: String = ""
    lateinit var advert: MyAdvert
    lateinit var category: Category

    /**
     * On success the loaded category is stored in the category property, where LoadAdvertBind
     * later reads isJobRubric.
     */
    fun getCategorySingle(category: Int): Single<Category> =
        categoryInteractor.getCategory(category)
            .toSingle()
            .doOnSuccess { this@PaymentSuccessPresenter.category = it }

    /**
     * Zips the city lookup with the districts lookup for the given ids into one pair; a failure of
     * either fails the result.
     */
    fun cityInfoSingle(cityId: Int, districts: List<Int>): Single<Pair<City, List<District>>> {
        val city = cityInteractor.getCity(cityId).toSingle()

        val districtsSingle = cityInteractor.getDistricts(districts)

        return Single.zip(city, districtsSingle, BiFunction<City, List<District>, Pair<City, List<District>>> { city, districts ->
            Pair(city, districts)
        })
    }

    /**
     * Joins the names of the advert category's parents with " ‣ ", so [A, B, C] gives "A ‣ B ‣ C"
     * and an empty list gives "", then sends the string to the view.
     */
    fun categoryBreadcrumbsSingle(advert: MyAdvert): Single<String> =
        categoryInteractor.getParents(advert.category)
            .map { parents ->
                buildString {
                    parents.forEachIndexed { index, category ->
                        append(category.name)
                        // The last name gets no separator, which keeps a trailing " ‣ " out of the
                        // result.
                        append(if (index == parents.size - 1) "" else " ‣ ")
                    }
                }
            }
            .doOnSuccess { viewState.bindBreadcrumbs(it) }

}
