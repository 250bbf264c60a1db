package tj.somon.somontj.ui.settings.vw

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A view model that sends its screen states, one-off effects and navigation steps as flows.
 * States (isLoading false) are kept and replayed to a new collector; effects (isLoading true) and
 * navigation steps are delivered once. The first state is getDefaultScreenState().
 */
abstract class BaseViewModel<EVENT, STATE : BaseState> : tj.somon.somontj.ui.base.BaseViewModel() {

    // Every state sent is delivered, also one equal to the last (a copy that differs only in its
    // loading flag, which equals() does not see); the last one is replayed to a new collector.
    private val state: MutableSharedFlow<STATE> by lazy {
        MutableSharedFlow<STATE>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
            .also { it.tryEmit(getDefaultScreenState()) }
    }

    private val effects = Channel<STATE>(Channel.UNLIMITED)

    private val navigation = Channel<NavigationCommand>(Channel.UNLIMITED)

    abstract fun getDefaultScreenState(): STATE

    fun provideState(): Flow<STATE> = state

    fun provideEffect(): Flow<STATE> = effects.receiveAsFlow()

    fun provideNavigation(): Flow<NavigationCommand> = navigation.receiveAsFlow()

    protected fun sendStateToUi(newState: STATE) {
        if (newState.isLoading) {
            effects.trySend(newState)
        } else {
            state.tryEmit(newState)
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
