package tj.somon.somontj.presentation.createadvert.imei

import javax.inject.Inject
import moxy.InjectViewState
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.presentation.createadvert.base.BaseAdPresenter
import tj.somon.somontj.statistic.EventTracker

/**
 * Keeps the draft's IMEI in step with the field; "next" validates the draft on the server.
 */
@InjectViewState
class AdImeiPresenter @Inject constructor(
    commonRepository: CommonRepository,
    eventTracker: EventTracker
) : BaseAdPresenter<AdImeiContract.View>(commonRepository, eventTracker), AdImeiContract.Presenter {

    override fun onAttach() {
        viewState.bindImei(draftItem?.imei)
    }

    override fun imeiChanged(imei: String?) {
        val draft = draftItem ?: return
        realm.executeTransaction {
            draft.imei = imei?.trim()
            // A changed number has not been checked yet.
            draft.isImeiChecked = false
        }
    }

    /**
     * A scanned number replaces what was typed.
     */
    fun onImeiScanned(imei: String) {
        imeiChanged(imei)
        viewState.bindImei(draftItem?.imei)
    }

    /**
     * Called by the view once the server reported nothing about the IMEI.
     */
    fun goToNextScreen() {
        openNextScreen()
    }
}
