/*
 * Drives a step-by-step deactivation survey: it fetches one survey step from the repository by
 * path, turns that step's questions into Groupie items, and collects the user's answers into a map
 * held in the UI state. Every change goes through updateUiState, which stores the new state copy
 * and pushes it to the UI, so the field and the screen stay in step. Saving posts the answers for
 * the current path, then follows the returned next step and loads it. Any error or an empty next
 * step switches to a success screen, and after that the next save only dismisses.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.viewmodel

import com.xwray.groupie.Group
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxkotlin.subscribeBy
import tj.somon.somontj.R
import tj.somon.somontj.model.data.server.request.SurveyRequest
import tj.somon.somontj.model.data.server.response.SurveyResponse
import tj.somon.somontj.ui.personal.deactivateadvert.DeactivateAdvertMapper
import tj.somon.somontj.ui.personal.deactivateadvert.DeactivateAdvertMapper.SurveyInputType
import tj.somon.somontj.ui.personal.deactivateadvert.FinalSurveyStepException
import tj.somon.somontj.ui.personal.deactivateadvert.repository.DeactivateAdvertRepository
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateAdvertEvent
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateStepAdvertState
import tj.somon.somontj.ui.personal.deactivateadvert.view.NumbersRadioGroupItem
import tj.somon.somontj.ui.personal.deactivateadvert.view.RadioData
import tj.somon.somontj.ui.personal.deactivateadvert.view.RadioGroupItem
import tj.somon.somontj.ui.personal.deactivateadvert.view.SmileRadioGroupItem
import tj.somon.somontj.ui.personal.deactivateadvert.view.SpaceVerticallyItem
import tj.somon.somontj.ui.personal.deactivateadvert.view.TextChoicesItem
import tj.somon.somontj.ui.personal.deactivateadvert.view.TextFieldItem
import tj.somon.somontj.ui.personal.deactivateadvert.view.TextLabelItem
import tj.somon.somontj.ui.settings.vw.BaseViewModel
import tj.somon.somontj.utils.removeFirstChar
import tj.somon.somontj.utils.toUTF8String

class DeactivateStepAdvertViewModel @AssistedInject constructor(
    private val repository: DeactivateAdvertRepository,
    @Assisted private val path: String
) : BaseViewModel<DeactivateAdvertEvent, DeactivateStepAdvertState>() {

    /**
     * Holds the latest screen state. Handlers read it at call time, so each copy starts from
     * whatever the previous handler left.
     */
    private var uiState: DeactivateStepAdvertState.UiState = DeactivateStepAdvertState.UiState(path = path)

    init {
        // The first step loads as soon as the model is created, using the path given to the
        // factory.
        getSurveys()
    }

    override fun getDefaultScreenState(): DeactivateStepAdvertState = uiState

    /**
     * Storing before sending keeps the field current, because later handlers copy from it rather
     * than from what the UI holds.
     */
    private fun updateUiState(uiState: DeactivateStepAdvertState.UiState) {
        this.uiState = uiState
        sendStateToUi(uiState)
    }

    private fun getSurveys() {
        repository.getSurvey(step = uiState.path)
            .doOnSubscribe {
                // copy() followed by apply sets the flag on the new object only, leaving the state
                // already sent untouched.
                updateUiState(uiState.copy().apply { loading = true })
            }
            .doFinally {
                // doFinally runs after the success or error handler, so this copy keeps the items
                // those handlers just set and only clears the flag.
                updateUiState(uiState.copy().apply { loading = false })
            }
            .subscribeBy(
                onSuccess = { response ->
                    updateUiState(uiState.copy(items = buildItems(response)))
                },
                onError = {
                    // Опрос завершён (или ошибка): показываем экран успеха
                    uiState = uiState.copy(isFinish = true)
                    updateUiState(uiState.copy(items = DeactivateAdvertMapper.buildSuccessItem()))
                }
            ).connect()
    }

    fun saveSurveyAnswers() {
        // Если опрос завершён, закрываем экран
        if (uiState.isFinish) {
            sendStateToUi(DeactivateStepAdvertState.Effect.Dismiss)
        } else {
            // Sends every collected answer for the current step, one SurveyRequest per answered
            // question, in the map's value order.
            repository
                .saveSurveys(
                    step = uiState.path,
                    steps = uiState.surveyAnswers.values.toMutableList()
                )
                .flatMap { response ->

                    // Пустой следующий шаг означает конец опроса
                    val nextStep =
                        response.nextStep.removeFirstChar().toUTF8String().ifEmpty {
                            // The exception ends the chain and lands in onError below, which shows
                            // the same success screen as a failed request.
                            throw FinalSurveyStepException()
                        }

                    // The path must be stored before the fetch, because the next call reads it
                    // back from uiState.
                    updateUiState(uiState.copy(path = nextStep))

                    repository
                        .getSurvey(uiState.path)
                }
                .doOnSubscribe {
                    // This is subscribed after flatMap, so the loading flag covers both the save
                    // and the follow-up fetch.
                    updateUiState(uiState.copy().apply { loading = true })
                }
                .doFinally {
                    updateUiState(uiState.copy().apply { loading = false })
                }
                .subscribeBy(
                    onSuccess = {
                        updateUiState(uiState.copy(items = buildItems(it), surveyAnswers = mutableMapOf()))
                    },
                    onError = {
                        uiState = uiState.copy(isFinish = true)
                        updateUiState(uiState.copy(items = DeactivateAdvertMapper.buildSuccessItem()))
                    }
                ).connect()
        }
    }

    /**
     * Builds the list as a title, then for each question a 14dp spacer followed by an input chosen
     * from its input type, closed by an 8dp spacer. A question of type NONE still leaves its
     * spacer.
     */
    @Suppress("ComplexMethod")
    private fun buildItems(response: SurveyResponse): List<Group> {
        return buildList {
            add(SpaceVerticallyItem(R.dimen.space_14dp))
            add(TextLabelItem(text = response.name))
            response.questions.forEach { question ->
                add(SpaceVerticallyItem(R.dimen.space_14dp))
                when (SurveyInputType.getType(question.inputType)) {
                    SurveyInputType.NUMBERS_RADIO -> add(
                        NumbersRadioGroupItem(text = question.label) {
                            // Reads uiState when the user answers, not when the item was built, so
                            // it writes into whichever map the current step holds. The map is
                            // changed in place and the same instance goes into the copy. Keying by
                            // question id means a later answer replaces an earlier one: choosing 3
                            // and then 5 stores only "5".
                            val surveyAnswers = uiState.surveyAnswers
                            surveyAnswers[question.id] = SurveyRequest(
                                question.id,
                                it.toString()
                            )
                            updateUiState(uiState.copy(surveyAnswers = surveyAnswers))
                        }
                    )
                    SurveyInputType.SMILES_RADIO -> add(
                        SmileRadioGroupItem(text = question.label) {
                            val surveyAnswers = uiState.surveyAnswers
                            surveyAnswers[question.id] = SurveyRequest(
                                question.id,
                                it.toString()
                            )
                            updateUiState(uiState.copy(surveyAnswers = surveyAnswers))
                        }
                    )
                    SurveyInputType.TEXT_AREA -> add(
                        TextFieldItem(
                            placeholder = question.placeholder,
                            label = question.label
                        ) {
                            // Text is stored as typed, while the radio answers are converted with
                            // toString.
                            val surveyAnswers = uiState.surveyAnswers
                            surveyAnswers[question.id] =
                                SurveyRequest(question.id, it)
                            updateUiState(uiState.copy(surveyAnswers = surveyAnswers))
                        }
                    )
                    SurveyInputType.RADIO -> add(
                        RadioGroupItem(
                            question
                                .choices
                                .map {
                                    RadioData(
                                        it.id,
                                        text = it.choice
                                    )
                                }
                        ) {
                            val surveyAnswers = uiState.surveyAnswers
                            surveyAnswers[question.id] = SurveyRequest(
                                question.id,
                                it.toString()
                            )
                            updateUiState(uiState.copy(surveyAnswers = surveyAnswers))
                        }
                    )
                    SurveyInputType.TEXT_CHOICES -> add(
                        TextChoicesItem(
                            question.choices
                        ) {
                            val surveyAnswers = uiState.surveyAnswers
                            // Uses the choices parameter instead of the single text value.
                            surveyAnswers[question.id] =
                                SurveyRequest(id = question.id, choices = it)
                            updateUiState(uiState.copy(surveyAnswers = surveyAnswers))
                        }
                    )
                    // Plain text questions show a label and record no answer.
                    SurveyInputType.TEXT -> add(
                        TextLabelItem(text = question.name)
                    )
                    SurveyInputType.NONE -> Unit
                }
            }
            add(SpaceVerticallyItem(R.dimen.space_8dp))
        }
    }

    /**
     * Lets the injector build the model with a path supplied at runtime alongside the injected
     * repository.
     */
    @AssistedFactory
    interface Factory {
        fun create(path: String): DeactivateStepAdvertViewModel
    }
}
