/*
 * Drives a category picker. On first attach it loads either the top-level categories or the
 * children of categoryId, can drop categories with no adverts, and shows a list, an empty state or
 * a retry on the view. Tapping a category does one of three things: it reports a selection to the
 * view, opens another picker level for the subcategories, or, when permission checks are on, first
 * fetches the category's posting permission. That permission may in turn lead to fetching a
 * verification link to show in a dialog. Every subscription is handed to connect() from
 * BasePresenter.
 */
package tj.somon.somontj.presentation.categoies.select

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.Screens
import tj.somon.somontj.domain.UserPermissionType
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.repository.PermissionsRepository
import tj.somon.somontj.model.system.FlowRouter
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.model.system.message.SystemMessage
import tj.somon.somontj.model.system.message.SystemMessageNotifier
import tj.somon.somontj.model.system.message.SystemMessageType
import tj.somon.somontj.presentation.global.BasePresenter
import tj.somon.somontj.ui.categories.CategoryViewModel
import tj.somon.somontj.utils.Networks

/**
 * A categoryId of -1 means the top level. showAllCategory is passed to the interactor queries,
 * showEmptyCategory keeps categories with zero adverts, and isCheckPermissions gates the
 * permission lookup before a leaf category is selected.
 */
@InjectViewState
class SelectCategoryPresenter @Inject constructor(
        val router: FlowRouter,
        val categoryId: Int,
        private val showAllCategory: Boolean,
        private val showEmptyCategory: Boolean,
        private val isCheckPermissions: Boolean
) : BasePresenter<SelectCategoryView>() {
    @Inject
    lateinit var categoryInteractor: CategoryInteractor

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var resources: ResourceManager

    @Inject
    lateinit var systemMessageNotifier: SystemMessageNotifier

    @Inject
    lateinit var schedulers: SchedulersProvider

    @Inject
    lateinit var permissionsRepository: PermissionsRepository

    init {
        Application.instance.componentHolder.appComponent.inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCategories()
    }

    /**
     * Also reused by onRetryClicked, so a retry repeats the same query with the same flags.
     */
    private fun loadCategories() {
        val categories =
                if (categoryId == -1) {
                    categoryInteractor.getCategories(false, true, showAllCategory)
                } else {
                    // For a specific parent, the category itself is fetched first, because
                    // getCategoryByParentId takes its name along with the id.
                    categoryInteractor.getCategory(categoryId)
                            .toObservable()
                            .flatMap { categoryInteractor.getCategoryByParentId(categoryId, it.name, showAllCategory) }
                }

        // toList gathers everything into one list so the view gets a single update. doFinally
        // hides the loader after both success and error, and an error shows retry, runs the HTTP
        // error handling and posts an alert message.
        categories.doOnSubscribe { viewState.showLoading(true) }
                .filter { category ->
                    if (showEmptyCategory) {
                        return@filter true
                    }
                    // For example, with showEmptyCategory false a category whose advertsCount is 0
                    // is dropped, and one with 3 is kept.
                    category.advertsCount != 0
                }
                .map(::CategoryViewModel)
                .toList()
                .observeOn(schedulers.ui())
                .doFinally { viewState.showLoading(false) }
                .subscribeBy(
                        onSuccess = {
                            if (it.isEmpty()) {
                                // Reached when nothing is left after filtering, including when
                                // every category had zero adverts.
                                viewState.showEmpty()
                            } else {
                                viewState.showList(it)
                            }
                        },
                        onError = {
                            Timber.e(it)
                            viewState.showRetry()
                            ErrorHandling.handleHttpError(it)
                            systemMessageNotifier.send(SystemMessage(resources.getString(R.string.unable_load_categories), SystemMessageType.ALERT))
                        })
                .connect()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun showCategory(item: CategoryViewModel) {
        val category = item.category
        val id = category.id
        when {
            // The -1 entry is reported as it is, and the flow stays open.
            id == -1 -> {
                viewState.onSelectCategory(id)
            }
            // A negative id selects the category with the matching positive id and closes the flow
            id < 0 -> {
                // For example, id -7 reports 7 to the view.
                viewState.onSelectCategory(id * -1)
                router.finishFlow()
            }
            else -> {
                // A positive id asks for the subcategory count. Errors from that lookup are only
                // logged.
                categoryInteractor
                        .getSubCategoryCount(id)
                        .observeOn(schedulers.ui())
                        .subscribe({ count ->
                            if (count == null || count != 0) {
                                // A null or non-zero count opens a deeper picker level for this
                                // id, carrying the flags along.
                                router.navigateTo(
                                        Screens.SelectCategory(id, showEmptyCategory, showAllCategory, isCheckPermissions)
                                )
                            } else {
                                // A count of 0 marks a leaf; with permission checks on, the
                                // selection waits on loadPermissions.
                                if (isCheckPermissions) {
                                    loadPermissions(id)
                                } else {
                                    viewState.onSelectCategory(id)
                                }
                            }
                        }, { error -> Timber.e(error) })
                        .connect()
            }
        }
    }

    private fun loadPermissions(categoryId: Int) {
        // The permission is fetched on the io scheduler while the loader shows, and the result is
        // handled on the ui scheduler.
        permissionsRepository
                .getCategoryPermissions(categoryId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showLoading(true) }
                .doFinally { viewState.showLoading(false) }
                .subscribeBy(
                        onSuccess = {
                            when (UserPermissionType.getPermission(it.postAd)) {
                                // Only this permission value diverts to verification, and on that
                                // path the category is not selected; any other value selects it.
                                UserPermissionType.SHOW_VERIFICATION_DIALOGUE -> loadVerificationUrl()
                                else -> viewState.onSelectCategory(categoryId)
                            }
                        },
                        onError = ::showError
                )
                .connect()
    }

    /**
     * Connection exceptions get the connection message; any other failure gets the generic server
     * error.
     */
    private fun showError(e: Throwable) {
        val errorMessage =
                resources.getString(
                        if (Networks.isConnectionException(e)) {
                            R.string.error_connection
                        } else {
                            R.string.server_error
                        }
                )
        viewState.showError(errorMessage)
    }

    private fun loadVerificationUrl() {
        // No loader is shown here. success must be exactly true to open the dialog; false or null
        // shows the submit error instead.
        profileInteractor.passVerificationUrl()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                        onSuccess = { verification ->
                            if (verification.success == true) {
                                viewState.showVerificationDialog(verification)
                            } else {
                                viewState.showError(resources.getString(R.string.send_submit_error))
                            }
                        },
                        onError = ::showError
                )
                .connect()
    }

    fun onRetryClicked() {
        loadCategories()
    }
}
