package tj.somon.somontj.ui.settings.vw

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A view model that sends its screen states, one-off effects and navigation steps as flows.
 * States (isUserAction false) are kept and the current one is given to a new collector; effects
 * (isUserAction true) and navigation steps are delivered once. The first state is
 * getDefaultScreenState().
 */
abstract class BaseViewModel<EVENT, STATE : BaseState> : tj.somon.somontj.ui.base.BaseViewModel() {

    // A state equal to the current one (e.g. a copy that differs only in its loading flag, which
    // equals() does not see) is not delivered again, so the screen is not drawn anew for it.
    private val state: MutableStateFlow<STATE> by lazy { MutableStateFlow(getDefaultScreenState()) }

    private val effects = Channel<STATE>(Channel.UNLIMITED)

    private val navigation = Channel<NavigationCommand>(Channel.UNLIMITED)

    abstract fun getDefaultScreenState(): STATE

    fun provideState(): Flow<STATE> = state

    fun provideEffect(): Flow<STATE> = effects.receiveAsFlow()

    fun provideNavigation(): Flow<NavigationCommand> = navigation.receiveAsFlow()

    protected fun sendStateToUi(newState: STATE) {
        if (newState.isUserAction) {
            effects.trySend(newState)
        } else {
            state.value = newState
        }
    }

    protected fun navigate(command: NavigationCommand) {
        navigation.trySend(command)
    }

    override fun onCleared() {
        effects.close()
        navigation.close()
        super.onCleared()
    }
}
