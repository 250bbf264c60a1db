/*
 * On attach it clears the ad type when the flow came from all categories, then loads one level of
 * categories under categoryId and gives the view a list of CategoryViewModel, showing progress
 * while the request runs. Picks made on that list are handled by the base presenter.
 */
package tj.somon.somontj.presentation.createadvert.category.subcategory

import javax.inject.Inject
import moxy.InjectViewState
import timber.log.Timber
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.repository.PermissionsRepository
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.createadvert.category.base.BaseAdCategoryPresenter
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.categories.CategoryViewModel

/**
 * Lists the child categories of categoryId; picking one goes on through BaseAdCategoryPresenter
 * (deeper children, or the draft's category and the next step).
 */
@InjectViewState
class AdSubCategoryPresenter @Inject constructor(
    resources: ResourceManager,
    adInteractor: AdvertInteractor,
    categoryInteractor: CategoryInteractor,
    permissionsRepository: PermissionsRepository,
    profileInteractor: ProfileInteractor,
    schedulers: SchedulersProvider,
    eventTracker: EventTracker
) : BaseAdCategoryPresenter<AdSubCategoryContract.View>(
    resources,
    adInteractor,
    categoryInteractor,
    permissionsRepository,
    profileInteractor,
    schedulers,
    eventTracker
), AdSubCategoryContract.Presenter {

    /**
     * Set by setCategoryId before onAttach; 0 until then.
     */
    private var categoryId: Int = 0

    /**
     * Only onAttach reads the id, so a change after attach takes effect at the next onAttach call.
     */
    override fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
    }

    override fun onAttach() {
        // Coming from all categories, the type is found later from the chosen category.
        if (isFromAllCategories) {
            type = null
        }
        // doFinally runs on success, error and disposal alike, so the progress is hidden in each
        // case. An empty child list still reaches the view, as an empty list. A failure is only
        // logged with Timber: the view gets no error dialog, just the hidden progress. The
        // subscription goes to addToDisposable so it can be disposed with the presenter's others.
        addToDisposable(
            categoryInteractor.getCategoriesByParentId(categoryId)
                .toObservable()
                .flatMapIterable { it }
                .map(::CategoryViewModel)
                .toList()
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showLoadingProgress(true) }
                .doFinally { viewState.showLoadingProgress(false) }
                .subscribe({ viewState.setupCategoryListView(it) }, Timber::e)
        )
    }
}
