/*
 * Backs the add-phone screen by loading phone prefixes and formats from the settings repository
 * and requesting confirmation codes, turning each result into a state or effect sent to the UI.
 * Every request wraps itself in showLoading on subscribe and hideLoading on finish, and both
 * rewrite the shared uiState before publishing it. Each change to uiState replaces it with a copy,
 * so getMaxLength and getDefaultScreenState read the latest version.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.add

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxkotlin.subscribeBy
import tj.somon.somontj.domain.settings.repository.SettingsRepository
import tj.somon.somontj.ui.settings.presentation.addnewphone.add.AddNewPhoneState.Effect
import tj.somon.somontj.ui.settings.presentation.addnewphone.add.AddNewPhoneState.UiState
import tj.somon.somontj.ui.settings.vw.BaseViewModel

class AddNewPhoneViewModel @AssistedInject constructor(
    private val settingsRepository: SettingsRepository
) : BaseViewModel<AddNewPhoneEvent, AddNewPhoneState>() {

    @AssistedFactory
    interface Factory {
        fun create(): AddNewPhoneViewModel
    }

    /**
     * Starts with no prefixes or formats, so getMaxLength returns 0 until prefixes have loaded.
     */
    private var uiState: UiState = UiState(emptyList(), emptyMap())

    /**
     * Counts only the '-' characters in the prefix's format, so a format of "--- -- --" gives 7,
     * and an unknown prefix gives 0.
     */
    fun getMaxLength(phonePrefix: String): Int {
        return uiState.phoneFormats[phonePrefix]?.filter { it == '-' }?.length ?: 0
    }

    private fun getPhonePrefixes() = settingsRepository.settings()
        .doOnSubscribe { showLoading() }
        .doFinally { hideLoading() }
        .subscribeBy(
            onError = {
                sendStateToUi(Effect.LoadingPrefixesError)
            },
            onSuccess = { settings ->
                // Only fail when neither prefixes nor formats were delivered
                if (settings.phonePrefixes.isNullOrEmpty() && settings.phoneFormats.isNullOrEmpty()) {
                    sendStateToUi(Effect.LoadingPrefixesError)
                    return@subscribeBy
                }

                uiState = uiState.copy(
                    prefixes = settings.phonePrefixes?.asList() ?: emptyList(),
                    phoneFormats = settings.phoneFormats ?: emptyMap()
                )
                sendStateToUi(uiState)
            }
        )
        .connect()

    private fun getCode(phone: String) = settingsRepository.getCode(phone)
        .doOnSubscribe { showLoading() }
        .doFinally { hideLoading() }
        .subscribeBy(
            onError = {
                sendStateToUi(Effect.LoadingConfirmCodeError)
            },
            onSuccess = {
                when (it.status) {
                    // Any status other than 0, 1 or 2 sends nothing.
                    0 -> {
                        sendStateToUi(Effect.OpenVerificationScreen)
                    }
                    // The first error wins; without one, the first info line (or an empty string)
                    // is shown together with the phone number.
                    1, 2 -> {
                        val error = it.errors?.run { getOrNull(0) }
                        if (error != null) {
                            sendStateToUi(Effect.ShowVerifyFail(error))
                        } else {
                            val info = it.info?.run { getOrNull(0) } ?: ""
                            sendStateToUi(Effect.ShowInfo(info, phone))
                        }
                    }
                }
            }
        )
        .connect()

    /**
     * Unlike getCode, statuses 1 and 2 always report a failure, with an empty message when no
     * error is given.
     */
    fun getConfirmCode(phone: String) = settingsRepository.getConfirmCode(phone)
        .doOnSubscribe { showLoading() }
        .doFinally { hideLoading() }
        .subscribeBy(
            onError = {
                sendStateToUi(Effect.LoadingConfirmCodeError)
            },
            onSuccess = {
                when (it.status) {
                    0 -> {
                        sendStateToUi(Effect.OpenVerificationScreen)
                    }
                    1, 2 -> {
                        val error = it.errors?.run { getOrNull(0) } ?: ""
                        sendStateToUi(Effect.ShowVerifyFail(error))
                    }
                }
            }
        )
        .connect()

    fun processUIEvent(event: AddNewPhoneEvent) = when (event) {
        // A retry reloads prefixes exactly like the first load.
        AddNewPhoneEvent.LoadPrefixes, AddNewPhoneEvent.RetryLoadPrefixes -> getPhonePrefixes()
        is AddNewPhoneEvent.SendConfirmCode -> getCode(event.phone)
        // RetrySendConfirmCode and any other event do nothing.
        AddNewPhoneEvent.RetrySendConfirmCode -> {
        }

        else -> {}
    }

    override fun getDefaultScreenState() = uiState

    private fun hideLoading() {
        // The loading flag is set on the fresh copy, not on the previous state object, before it
        // is published.
        uiState = uiState.copy().apply { loading = false }
        sendStateToUi(uiState)
    }

    private fun showLoading() {
        uiState = uiState.copy().apply { loading = true }
        sendStateToUi(uiState)
    }

    companion object {}
}
