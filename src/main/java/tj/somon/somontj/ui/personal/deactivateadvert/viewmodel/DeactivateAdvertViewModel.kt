/*
 * Drives a screen where the user picks a reason to remove or deactivate an advert, with an
 * optional comment, and then submits it. A ShowContent event builds the Groupie items into
 * uiState. The radio group and text field callbacks write reasonCode and reasonComment back and
 * toggle the primary button. Clicking that button sends the stored reason to the interactor, flags
 * loading while the request runs, and emits either a ShowNextStep effect with a survey path or a
 * Dismiss effect. State changes go through updateUiState, so the cached copy matches what was last
 * sent.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.viewmodel

import com.xwray.groupie.Group
import io.reactivex.rxkotlin.subscribeBy
import tj.somon.somontj.R
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.ui.personal.deactivateadvert.DeactivateAdvertMapper
import tj.somon.somontj.ui.personal.deactivateadvert.view.ButtonItem
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateAdvertEvent
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateAdvertState
import tj.somon.somontj.ui.personal.deactivateadvert.view.RadioGroupItem
import tj.somon.somontj.ui.personal.deactivateadvert.view.SpaceVerticallyItem
import tj.somon.somontj.ui.personal.deactivateadvert.view.TextFieldItem
import tj.somon.somontj.ui.personal.deactivateadvert.view.TextLabelItem
import tj.somon.somontj.ui.personal.detail.RemoveType
import tj.somon.somontj.ui.settings.vw.BaseViewModel
import tj.somon.somontj.utils.removeFirstChar
import tj.somon.somontj.utils.toUTF8String

class DeactivateAdvertViewModel(
    private val advertInteractor: AdvertInteractor,
    private val advertId: Int,
    private val removeType: String
) : BaseViewModel<DeactivateAdvertEvent, DeactivateAdvertState>() {

    /**
     * Creates the view model with the advert id and removeType for this screen.
     */
    interface Factory {
        fun create(advertId: Int, removeType: String): DeactivateAdvertViewModel
    }

    /**
     * Returns whatever uiState holds at call time, including any reason already chosen.
     */
    override fun getDefaultScreenState(): DeactivateAdvertState = uiState

    private var uiState: DeactivateAdvertState.UiState = DeactivateAdvertState.UiState()

    /**
     * Storing before sending matters because every callback builds its next state by copying
     * uiState; without the assignment each copy would start from stale data.
     */
    private fun updateUiState(uiState: DeactivateAdvertState.UiState) {
        this.uiState = uiState
        sendStateToUi(uiState)
    }

    fun processUIEvent(event: DeactivateAdvertEvent) {
        when (event) {
            // Builds fresh items on each call, so a repeated ShowContent resets the primary button
            // to disabled while reasonCode and reasonComment keep their values.
            DeactivateAdvertEvent.ShowContent -> updateUiState(uiState.copy(content = buildItems()))
        }
    }

    /**
     * Runs when removeType is not a remove type. loading is assigned on a copy rather than passed
     * to copy. The lambdas read uiState when they fire, so they keep the reason chosen by then.
     */
    private fun getSurveyDeactivate() {
        val single = advertInteractor
            .activateAd(advertId, uiState.reasonCode, uiState.reasonComment)
            .doOnSubscribe { updateUiState(uiState.copy().apply { loading = true }) }
            .doFinally { updateUiState(uiState.copy().apply { loading = false }) }
        connect(
            single.subscribeBy(
                onError = { sendStateToUi(DeactivateAdvertState.Effect.Dismiss) },
                onSuccess = { advert ->
                    if (advert.surveyApiUrl.orEmpty().isNotEmpty()) {
                        // A non-empty surveyApiUrl has its first character dropped and the rest
                        // passed through toUTF8String to form the path. A null or empty URL, or
                        // any error, dismisses instead.
                        sendStateToUi(
                            DeactivateAdvertState.Effect.ShowNextStep(
                                path = advert.surveyApiUrl.orEmpty().removeFirstChar().toUTF8String()
                            )
                        )
                    } else {
                        sendStateToUi(DeactivateAdvertState.Effect.Dismiss)
                    }

                }
            )
        )
    }

    /**
     * Runs for remove types. Unlike the deactivate path, it needs status 0 as well as a non-empty
     * surveyApiUrl before showing the survey.
     */
    private fun getSurvey() {
        val single = advertInteractor
            .removeAd(advertId, uiState.reasonCode, uiState.reasonComment)
            .doOnSubscribe { updateUiState(uiState.copy().apply { loading = true }) }
            .doFinally { updateUiState(uiState.copy().apply { loading = false }) }

        connect(
            single.subscribeBy(
                onError = { sendStateToUi(DeactivateAdvertState.Effect.Dismiss) },
                onSuccess = { response ->
                    when {
                        // Example: status 0 with a URL shows the next step; status 1 with the same
                        // URL, or status 0 with no URL, dismisses.
                        response.status == 0 && response.surveyApiUrl.orEmpty().isNotEmpty() -> {
                            sendStateToUi(
                                DeactivateAdvertState.Effect.ShowNextStep(response.surveyApiUrl.orEmpty().removeFirstChar().toUTF8String())
                            )
                        }
                        else -> sendStateToUi(DeactivateAdvertState.Effect.Dismiss)
                    }
                }
            )
        )
    }

    /**
     * Item order is fixed: spacing, heading, reason radio group, comment field, the primary submit
     * button (disabled at first), and a secondary edit button.
     */
    private fun buildItems(): List<Group> = mutableListOf<Group>().apply {
        add(
            SpaceVerticallyItem(R.dimen.space_medium)
        )
        add(
            TextLabelItem(
                textRes = R.string.additional_info
            )
        )
        add(
            SpaceVerticallyItem(R.dimen.space_large)
        )
        add(
            RadioGroupItem(
                DeactivateAdvertMapper.buildRadioButtons()
            ) { reasonCode ->
                // Reason code 4 is the "other" reason, which needs a comment first
                updateUiState(
                    uiState.copy(
                        reasonCode = reasonCode,
                        content = uiState.content.map {
                            // Only the primary button and the radio group are replaced; other
                            // items pass through unchanged. Example: choosing code 2 enables the
                            // button and calls selectOtherReason(false); choosing 4 disables it
                            // until a comment is typed.
                            when {
                                it is ButtonItem && it.isPrimary -> {
                                    it.copy(isEnabled = reasonCode != 4)
                                }
                                it is RadioGroupItem -> {
                                    it.selectOtherReason(reasonCode == 4)
                                }
                                else -> it
                            }
                        }
                    )
                )
            }
        )
        add(
            SpaceVerticallyItem(R.dimen.space_x_small)
        )
        // Any typing forces reasonCode to 4, so a comment is always submitted under that code.
        add(
            TextFieldItem(
                placeholderRes = R.string.other_reason_hint,
                onTextChanged = { comment ->
                    updateUiState(
                        uiState.copy(
                            reasonCode = 4,
                            reasonComment = comment,
                            content = uiState.content.map {
                                // Example: typing "abc" enables the button and marks the other
                                // reason. Deleting back to empty disables it again, though
                                // reasonCode stays 4.
                                when {
                                    it is ButtonItem && it.isPrimary -> {
                                        it.copy(isEnabled = comment.isNotEmpty())
                                    }
                                    it is RadioGroupItem -> {
                                        it.selectOtherReason(comment.isNotEmpty())
                                    }
                                    else -> it
                                }
                            }
                        )
                    )
                }
            )
        )
        add(
            SpaceVerticallyItem(R.dimen.space_large)
        )
        // RemoveType.isRemoveType picks both the button label and which request the click sends.
        add(
            ButtonItem(
                textRes = if (RemoveType.isRemoveType(removeType)) R.string.remove else R.string.deactivate,
                isPrimary = true,
                isEnabled = false,
                onButtonClicked = {
                    if (RemoveType.isRemoveType(removeType)) getSurvey() else getSurveyDeactivate()
                }
            )
        )
        add(
            SpaceVerticallyItem(R.dimen.space_medium)
        )
        // The edit button only emits Dismiss and makes no request.
        add(
            ButtonItem(
                textRes = R.string.edit,
                isPrimary = false,
                onButtonClicked = {
                    sendStateToUi(DeactivateAdvertState.Effect.Dismiss)
                }
            )
        )
        add(
            SpaceVerticallyItem(R.dimen.space_medium)
        )
    }

}
