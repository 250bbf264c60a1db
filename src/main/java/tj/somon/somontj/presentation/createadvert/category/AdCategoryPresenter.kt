/*
 * Loads the list of advert categories for the create-advert category screen and pushes it to the
 * view. If a rubric type id was set, it fetches that type's categories one by one and sorts them
 * by serverOrder; otherwise it loads the lite list. Results are cached in categories, so later
 * loads and retries reuse them. Any load error shows a retry block, and onRetryClick runs the same
 * load again.
 */
package tj.somon.somontj.presentation.createadvert.category

import java.util.ArrayList

import javax.inject.Inject

import moxy.InjectViewState

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.repository.PermissionsRepository
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.createadvert.category.base.BaseAdCategoryPresenter
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.categories.CategoryViewModel

@InjectViewState
class AdCategoryPresenter @Inject constructor(
        resources: ResourceManager,
        adInteractor: AdvertInteractor,
        categoryInteractor: CategoryInteractor,
        permissionsRepository: PermissionsRepository,
        profileInteractor: ProfileInteractor,
        schedulers: SchedulersProvider,
        eventTracker: EventTracker
) : BaseAdCategoryPresenter<AdCategoryContract.View>(resources,adInteractor, categoryInteractor, permissionsRepository, profileInteractor, schedulers, eventTracker), AdCategoryContract.Presenter {

    /**
     * -1 means no rubric type. setRubricTypeId must run before onAttach for the type-filtered load
     * to be used.
     */
    private var rubricTypeId: Int = -1
    /**
     * Set only after a successful load while a view is attached, so it stays empty after an error
     * and the next retry fetches again.
     */
    private var categories: List<CategoryViewModel> = ArrayList()

    override fun onAttach() {
        // When opened from all categories, the inherited type is cleared before loading.
        if (isFromAllCategories) {
            type = null
        }

        requestCategories()
    }

    private fun requestCategories() {
        viewState?.showLoadingProgress(true)

        // A cached list is shown without a request. An empty result leaves the cache empty, so it
        // is requested again next time.
        if (categories.isNotEmpty()) {
            viewState?.setupCategoryListView(categories)
            viewState?.showLoadingProgress(false)
        } else {
            if (isHasRubricTypeId()) {
                requestCategoriesByType()
            } else {
                requestCommonCategories()
            }
        }
    }

    private fun requestCategoriesByType() {
        // Each id from the type list triggers its own getCategory call, and flatMap may emit those
        // results out of order. sorted restores the order, so serverOrder 3, 1, 2 is shown as 1,
        // 2, 3. If any single lookup fails, the whole list fails and the retry block is shown.
        val disposable = categoryInteractor
                .getCategoriesByType(rubricTypeId)
                .subscribeOn(schedulers.io())
                .toObservable()
                .flatMapIterable { list -> list }
                .flatMap { (id) -> categoryInteractor.getCategory(id).toObservable() }
                .sorted { it, t1 -> it.serverOrder.compareTo(t1.serverOrder) }
                .map(::CategoryViewModel)
                .toList()
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState?.showLoadingProgress(true) }
                .doFinally { viewState?.showLoadingProgress(false) }
                .subscribe(
                        { viewState?.also { view ->
                            categories = it
                            view.setupCategoryListView(it) } },
                        { viewState?.showRetryBlock() }
                )
        addToDisposable(disposable)
    }

    private fun requestCommonCategories() {
        // The lite list keeps the order it arrives in; it is mapped but not sorted.
        val disposable = categoryInteractor
                .getCategoriesLite()
                .toObservable()
                .flatMapIterable { list -> list }
                .map(::CategoryViewModel)
                .toList()
                .observeOn(schedulers.ui())
                .doOnSubscribe {  viewState?.showLoadingProgress(true) }
                .doFinally { viewState?.showLoadingProgress(false) }
                .subscribe(
                        { viewState?.also { view ->
                            categories = it
                            view.setupCategoryListView(it) } },
                        { viewState?.showRetryBlock() }
                )
        addToDisposable(disposable)
    }

    /**
     * Retry goes through the same cache and rubric-type check as the first load.
     */
    override fun onRetryClick() {
        requestCategories()
    }

    private fun isHasRubricTypeId() = rubricTypeId != -1

    override fun setRubricTypeId(rubricTypeId: Int) {
        this.rubricTypeId = rubricTypeId
    }
}
