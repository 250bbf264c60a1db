/*
 * View contract for ad-creation steps after category choice. It checks server errors given as
 * JSON, reports progress and errors, and moves to the next step.
 */
package tj.somon.somontj.presentation.createadvert.base

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import org.json.JSONObject
import tj.somon.somontj.model.advert.AdType

/**
 * Commands run once and are not replayed on reattach.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface IBaseAdView : MvpView {
    fun checkErrors(json: JSONObject)
    fun openNextScreen(draftId: Int, type: AdType, isEditMode: Boolean)
    fun showLoadingProgress(isLoading: Boolean)
    fun showErrorDialog(msg: String)
    fun showNoConnectionError()
}
