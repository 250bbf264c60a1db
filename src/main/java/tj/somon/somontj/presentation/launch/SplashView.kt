/*
 * Launch screen view contract: show an error text or start normal work.
 */
package tj.somon.somontj.presentation.launch

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each command runs once, on the attached view or at the next attach.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface SplashView : MvpView {
    fun showError(message: String)

    fun startWorking()
}
