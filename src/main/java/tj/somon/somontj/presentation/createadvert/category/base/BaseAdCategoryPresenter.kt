/*
 * Drives the category-picking step of creating or editing an ad draft. Selecting a category first
 * counts its subcategories: if it has any, the subcategory screen opens; if not, the full tree is
 * reloaded, posting permission is checked, and the result either opens a verification dialog or
 * writes the category into the draft in a Realm transaction before the next screen opens. The
 * draft, ad type, edit mode and all-categories flag come from setters that need to run before a
 * selection. Every subscription goes into one composite that is cleared on detach.
 */
package tj.somon.somontj.presentation.createadvert.category.base

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import moxy.MvpPresenter
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.domain.UserPermissionType
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.AdTypeInfo
import tj.somon.somontj.model.advert.Slug
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.repository.PermissionsRepository
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.createadvert.base.IBaseAdCategoryPresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdCategoryView
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.utils.Networks

abstract class BaseAdCategoryPresenter<VIEW : IBaseAdCategoryView>(
    private val resources: ResourceManager,
    private val adInteractor: AdvertInteractor,
    val categoryInteractor: CategoryInteractor,
    private val permissionsRepository: PermissionsRepository,
    private val profileInteractor: ProfileInteractor,
    val schedulers: SchedulersProvider,
    private val eventTracker: EventTracker,
) : MvpPresenter<VIEW>(),
    IBaseAdCategoryPresenter<VIEW> {

    /**
     * Holds every subscription started here; `clear` disposes them but leaves the composite
     * reusable for later selections.
     */
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private var isEditMode = false
    protected var type: AdType? = null
    /**
     * A Realm object found by id, or null when no draft has that id; with null, the screen-opening
     * steps do nothing and the draft edits are skipped.
     */
    protected var draftItem: AdItem? = null
        private set
    protected var isFromAllCategories = false
        private set

    /**
     * Taken once at construction; every draft read and write below goes through this instance.
     */
    private var realm: Realm = SafeRealm.get().realm()

    protected fun addToDisposable(aDisposable: Disposable) {
        mCompositeDisposable.add(aDisposable)
    }

    protected fun dispose() {
        mCompositeDisposable.clear()
    }

    /**
     * `findFirst` yields null when no row matches, which leaves the presenter with no draft.
     */
    override fun setDraftId(draftId: Int) {
        draftItem =
            realm.where(AdItem::class.java)
                .equalTo("id", draftId)
                .findFirst()
    }

    override fun setAdType(type: AdType?) {
        this.type = type
    }

    override fun setIsFromAllCategories(isFromAllCategories: Boolean) {
        this.isFromAllCategories = isFromAllCategories
    }

    override fun onCategorySelected(category: Category) {

        // Only `observeOn` is applied here, so the count is not moved to an io scheduler by this
        // chain.
        categoryInteractor.getSubCategoryCount(
            category.id,
        ).map {
            it > 0
        }.observeOn(schedulers.ui())
            .subscribe({ isHasChild ->
                if (isHasChild) {
                    // A category with children but no loaded draft opens nothing.
                    draftItem?.let {
                        viewState?.openSubCategoryScreen(
                            category.id,
                            it.id,
                            type,
                            isEditMode,
                            isFromAllCategories,
                        )
                    }
                } else {
                    // Leaf category: refresh the tree, then check permissions before saving.
                    reloadTreeV2(category)
                }
            }, { handleError(it) }).let {
                addToDisposable(it)
            }
    }

    /**
     * Reached only after a permission check whose result is not the verification case; it hides
     * the progress that `checkPermission` showed.
     */
    private fun nextStep(category: Category) {
        viewState.showLoadingProgress(false)
        realm.beginTransaction()
        val title = draftItem?.title ?: ""
        // A blank title or the marker in any letter case, e.g. "autotitle", becomes the marker if
        // the category uses auto titles and null otherwise; a typed title such as "Bike" is kept.
        if (title.isEmpty() || title.equals(AUTO_TITLE, ignoreCase = true)) {
            draftItem?.title = if (category.isAutoTitle) AUTO_TITLE else null
        }
        if (!category.allowFreeStuff) {
            draftItem?.freeStuff = false
        }
        draftItem?.category = category.id
        // Attributes are reset to an empty string on every category write, so values chosen
        // earlier are dropped.
        draftItem?.attributes = ""
        draftItem?.let { realm.copyToRealmOrUpdate(it) }
        realm.commitTransaction()

        // `run` returns Unit, which is non-null, so the fetch runs only when no type is set.
        type?.run {
            openNextScreen(category)
        } ?: retrieveAdTypeFromCategory(category)
    }

    /**
     * A tree-reload error is only logged; the permission check runs either way.
     */
    private fun reloadTreeV2(category: Category) {
        categoryInteractor.getFullTree()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState?.showLoadingProgress(true) }
            .doFinally { viewState?.showLoadingProgress(false) }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    checkPermission(category)
                },
                onComplete = {
                    checkPermission(category)
                },
            ).let { addToDisposable(it) }
    }

    private fun checkPermission(category: Category) {
        // On error, progress is hidden here. On success, it is hidden by `nextStep` or by
        // `loadVerificationUrl`'s `doFinally`.
        mCompositeDisposable += permissionsRepository.getCategoryPermissions(category.id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showLoadingProgress(true) }
            .subscribeBy(
                onError = {
                    viewState.showLoadingProgress(false)
                    viewState.showErrorDialog(resources.getString(R.string.error_other_to_publish_text))
                },
                onSuccess = { permissions ->
                    when (UserPermissionType.getPermission(permissions.postAd)) {
                        // The user must verify first; the draft is left unchanged and no next
                        // screen opens.
                        UserPermissionType.SHOW_VERIFICATION_DIALOGUE -> loadVerificationUrl()
                        else -> nextStep(category)
                    }
                },
            )
    }

    private fun loadVerificationUrl() {
        // This chain sets no schedulers, so callbacks run on whatever thread the interactor emits
        // on.
        mCompositeDisposable += profileInteractor.passVerificationUrl()
            .doOnSubscribe { viewState.showLoadingProgress(true) }
            .doFinally { viewState.showLoadingProgress(false) }
            .subscribeBy(
                onError = {
                    viewState.showErrorDialog(
                        resources.getString(R.string.error_other_to_publish_text)
                            .plus("\n")
                            .plus(it.localizedMessage),
                    )
                },
                onSuccess = { verification ->
                    if (verification.success == true) {
                        viewState.openVerificationDialog(verification)
                    } else {
                        viewState.showErrorDialog(resources.getString(R.string.error_unknown_error_text))
                    }
                },
            )
    }

    private fun retrieveAdTypeFromCategory(category: Category) {
        viewState?.showLoadingProgress(true)
        // Uses the RxJava io and Android main-thread schedulers directly rather than the injected
        // provider.
        adInteractor.rubricTypeInfo(category.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { viewState?.showLoadingProgress(false) }
            .subscribe(
                { handleCurrentRubricSelection(it, category) },
                {
                    handleError(it)
                },
            ).let { addToDisposable(it) }
    }

    private fun handleCurrentRubricSelection(info: AdTypeInfo, category: Category) {
        // Stored for later selections in this presenter, so a later `nextStep` opens the screen
        // without fetching again.
        type = AdType(info.rubricType, info.name, info.rubricTypeSlug)
        openNextScreen(category)
    }

    private fun openNextScreen(category: Category) {
        draftItem?.let { item ->
            val id = item.id
            type?.let { adType ->
                if (adType.slug == Slug.THINGS && category.isImeiCheckEnabled) {
                    viewState?.openImeiScreen(id, adType, isEditMode)
                } else {
                    viewState?.openNextScreen(id, adType, category, isEditMode, isFromAllCategories)
                }
            }
        }
    }

    private fun handleError(e: Throwable) {
        viewState?.showLoadingProgress(false)
        // Connection failures get the internet message; any other throwable gets the generic one.
        val errorMessage = if (Networks.isConnectionException(e)) {
            resources.getString(R.string.internet_connection_error)
        } else {
            resources.getString(R.string.error_unknown_error_text)
        }
        viewState?.showErrorDialog(errorMessage)
    }

    /**
     * Disposes pending requests so their callbacks no longer reach the view.
     */
    override fun onDetach() {
        dispose()
    }

    override fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
    }

    companion object {
        /**
         * Marker title, compared ignoring case when deciding whether a title may be replaced.
         */
        private const val AUTO_TITLE = "AutoTitle"
    }
}
