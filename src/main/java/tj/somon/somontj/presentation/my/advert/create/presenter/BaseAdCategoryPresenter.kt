/*
 * Holds the shared presenter logic for picking an ad category. Setters fill draftItem, type, edit
 * mode and origin before the user picks anything. onCategorySelected then either navigates one
 * level deeper or reloads the full tree, writes the category into the Realm draft and opens the
 * next screen. If no type was set, the type is first looked up from the category.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter

import android.content.res.Resources
import android.text.TextUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import timber.log.Timber

import tj.somon.somontj.R
import tj.somon.somontj.domain.advert.interactor.AdvertInteractor
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.AdTypeInfo
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.common.BaseMVPRXPresenter
import tj.somon.somontj.presentation.my.advert.create.IBaseAdCategoryPresenter
import tj.somon.somontj.presentation.my.advert.create.IBaseAdCategoryView
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.utils.Networks

abstract class BaseAdCategoryPresenter<VIEW : IBaseAdCategoryView>(
    view: VIEW,
    private val resources: Resources,
    private val adInteractor: AdvertInteractor,
    val categoryInteractor: CategoryInteractor,
    val schedulers: SchedulersProvider
) : BaseMVPRXPresenter<VIEW>(view), IBaseAdCategoryPresenter {

    private var realm: Realm = SafeRealm.get().realm()
    protected var draftItem: AdItem? = null
        private set
    protected var type: AdType? = null
    protected var isFromAllCategories = false
        private set
    private var isEditMode: Boolean = false

    override fun setDraftId(draftId: Int) {
        // Finds the draft by id. If no AdItem matches, draftItem is null and selecting a category
        // that has subcategories opens nothing.
        this.draftItem = realm.where(AdItem::class.java).equalTo("id", draftId).findFirst()
    }

    override fun setAdType(type: AdType) {
        this.type = type
    }

    override fun setIsFromAllCategories(isFromAllCategories: Boolean) {
        this.isFromAllCategories = isFromAllCategories
    }

    override fun onCategorySelected(
        adCategory: Category
    ) {
        // A positive subcategory count leads one level deeper. A count of zero or less marks a
        // leaf, which reloads the tree and then finishes the draft.
        addToDisposable(categoryInteractor.getSubCategoryCount(adCategory.id)
            .observeOn(schedulers.ui())
            .subscribe({ integer ->
                if (integer > 0) {
                    draftItem?.let { item ->
                        getView()
                            .openSubCategoryScreen(
                                adCategory.id,
                                item.id,
                                type,
                                isEditMode,
                                isFromAllCategories
                            )
                    }
                } else {
                    reloadTreeV2(adCategory)
                }
            }, { e -> handleError(e) }))
    }

    private fun nextStep(adCategory: Category) {
        realm.beginTransaction()

        // Replaces the title only when it is empty or equals "AutoTitle" in any case, so a title
        // the user typed survives. Auto-title categories get the placeholder, and all other
        // categories get null.
        if (TextUtils.isEmpty(draftItem?.title) ||
            draftItem?.title.equals(
                "AutoTitle",
                ignoreCase = true
            )
        )
            draftItem?.title =
                if (adCategory.isAutoTitle) "AutoTitle" else null

        if (!adCategory.allowFreeStuff) draftItem?.freeStuffRubric = false

        draftItem?.category = adCategory.id
        // Clears the attributes every time a category is written, whatever the draft held before.
        draftItem?.attributes = ""

        draftItem?.let { updateDraft ->
            realm.copyToRealmOrUpdate(updateDraft)
        }

        realm.commitTransaction()

        // The next screen needs a type, so when none is set it is fetched from the category's
        // rubric info first.
        if (type == null) {
            retrieveAdTypeFromCategory(adCategory.id)
        } else {
            getView().openNextScreen(
                draftItem!!.id,
                type!!,
                isEditMode,
                isFromAllCategories
            )
        }
    }

    /**
     * Both outcomes call nextStep. A failed tree reload is only logged, and the draft still gets
     * the chosen category.
     */
    private fun reloadTreeV2(adCategory: Category) {
        addToDisposable(
            categoryInteractor.getFullTree()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { getView().showLoadingProgress(true) }
                .doFinally { getView().showLoadingProgress(false) }
                .subscribeBy(
                    onComplete = {
                        nextStep(adCategory)
                    },
                    onError = {
                        Timber.e(it)

                        nextStep(adCategory)
                    })
        )
    }

    /**
     * Shows the spinner at once. doFinally hides it on success or error, and handleError hides it
     * as well.
     */
    private fun retrieveAdTypeFromCategory(categoryId: Int) {
        getView().showLoadingProgress(true)
        addToDisposable(
            adInteractor.rubricTypeInfo(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { getView().showLoadingProgress(false) }
                .subscribe(
                    { info -> handleCurrentRubricSelection(info) },
                    { e -> handleError(e) }
                )
        )
    }

    private fun handleCurrentRubricSelection(info: AdTypeInfo) {
        // Stores the type built from the rubric info, so later selections on this presenter skip
        // the lookup.
        type = AdType(info.rubricType, info.name, info.rubricTypeSlug)
        getView().openNextScreen(
            draftItem!!.id,
            type!!,
            isEditMode,
            isFromAllCategories
        )
    }

    private fun handleError(e: Throwable) {
        getView().showLoadingProgress(false)

        // Connection failures get the socket timeout text, and every other error gets one fallback
        // string.
        val messageResId = if (Networks.isConnectionException(e)) {
            R.string.error_message_socket_timeout
        } else R.string.activity_remove_account_error

        val errorMessage: String = resources.getString(messageResId)
        getView().showErrorDialog(errorMessage)
    }

    override fun onAttach() {
    }

    override fun onDetach() {
        // Disposes every subscription added through addToDisposable, so no callback reaches the
        // detached view.
        dispose()
    }

    override fun setEditMode(editMode: Boolean) {
        isEditMode = editMode
    }
}
