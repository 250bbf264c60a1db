/*
 * Presenter contract for ad-creation steps with no specific view type; it takes the draft id, ad
 * type, edit mode and step-event requests.
 */
package tj.somon.somontj.presentation.createadvert.base

import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.ui.base.BasePresenter

interface IAdBasePresenter : BasePresenter<Unit> {

    fun setDraftId(draftId: Int)

    fun setAdType(type: AdType?)

    fun setEditMode(isEditMode: Boolean)

    fun sendPostAdStepEvent(type: AdType?, stepName: String?)
}
