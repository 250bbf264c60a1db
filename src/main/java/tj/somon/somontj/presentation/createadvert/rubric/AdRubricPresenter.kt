package tj.somon.somontj.presentation.createadvert.rubric

import com.mikepenz.fastadapter.items.AbstractItem
import io.reactivex.Single
import javax.inject.Inject
import moxy.InjectViewState
import tj.somon.somontj.R
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.model.advert.AdAllRubricItem
import tj.somon.somontj.model.advert.AdRubricItem
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.createadvert.base.BaseAdPresenter
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.utils.Networks

/**
 * First step: creates the draft from the profile when there is none yet and offers the rubric
 * types, plus an "all categories" row that skips the type choice.
 */
@InjectViewState
class AdRubricPresenter @Inject constructor(
    private val resources: ResourceManager,
    private val adInteractor: AdvertInteractor,
    eventTracker: EventTracker,
    profileInteractor: ProfileInteractor,
    schedulers: SchedulersProvider,
    commonRepository: CommonRepository
) : BaseAdPresenter<AdRubricContract.View>(
    profileInteractor,
    null,
    schedulers,
    commonRepository,
    eventTracker
), AdRubricContract.Presenter {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTypes()
    }

    private fun loadTypes() {
        // A new flow has no draft: it is built from the profile and stored, then the types load.
        val typesSingle = if (draftItem == null) {
            createDraftSingle(profileSingle)
                .observeOn(schedulers.ui())
                .doOnSuccess { draftItem = it }
                .flatMap { rubricTypesSingle() }
        } else {
            rubricTypesSingle()
        }
        addToDisposable(
            typesSingle
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showLoadingProgress(true) }
                .subscribe({ items ->
                    viewState.showLoadingProgress(false)
                    viewState.bindTypes(items)
                }, { handleError(it) })
        )
    }

    /**
     * Each type becomes a row; the "all categories" row always comes last.
     */
    private fun rubricTypesSingle(): Single<List<AbstractItem<*, *>>> =
        adInteractor.rubricTypes()
            .map { adTypes ->
                val result = ArrayList<AbstractItem<*, *>>()
                adTypes.forEach { adType -> result.add(AdRubricItem(adType).withTag(adType.id)) }
                val allTypes = AdType.createAllCategoriesType(resources)
                result.add(AdAllRubricItem(allTypes).withTag(allTypes.id))
                result
            }

    private fun handleError(throwable: Throwable) {
        viewState.showLoadingProgress(false)
        val message = resources.getString(
            if (Networks.isConnectionException(throwable)) R.string.error_message_socket_timeout
            else R.string.activity_remove_account_error
        )
        viewState.showErrorDialog(message)
    }

    fun onTypeSelected(adType: AdType) {
        val draft = draftItem ?: return
        type = adType
        saveDraftItem()
        viewState.openNextScreen(draft.id, adType, isEditMode)
    }

    fun allCategoriesClicked() {
        val draft = draftItem ?: return
        // The type is chosen later, from the category the user picks.
        type = null
        saveDraftItem()
        viewState.openAllCategoryScreen(draft.id)
    }

    private fun saveDraftItem() {
        realm.executeTransaction { it.copyToRealmOrUpdate(draftItem) }
    }
}
