package tj.somon.somontj.presentation.createadvert.description

import javax.inject.Inject
import moxy.InjectViewState
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.createadvert.base.BaseAdPresenter
import tj.somon.somontj.statistic.EventTracker

/**
 * Keeps the draft's description in step with the text field; the next button validates the draft
 * on the server before the flow goes on.
 */
@InjectViewState
class AdDescriptionPresenter @Inject constructor(
    categoryInteractor: CategoryInteractor,
    commonRepository: CommonRepository,
    schedulers: SchedulersProvider,
    eventTracker: EventTracker
) : BaseAdPresenter<AdDescriptionContract.View>(
    null,
    categoryInteractor,
    schedulers,
    commonRepository,
    eventTracker
), AdDescriptionContract.Presenter {

    override fun onAttach() {
        viewState.bindDescription(draftItem?.description)
    }

    override fun descriptionChanged(text: String?) {
        val draft = draftItem ?: return
        realm.executeTransaction { draft.description = text }
    }

    /**
     * Called once the server reported no error for the description.
     */
    fun goToNextScreen() {
        openNextScreen()
    }
}
