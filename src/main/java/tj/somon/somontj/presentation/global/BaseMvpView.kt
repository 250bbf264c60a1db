/*
 * Base Moxy view contract with two error overloads, one taking a resource id, one text.
 */
package tj.somon.somontj.presentation.global

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface BaseMvpView : MvpView {

    /**
     * SkipStrategy shows errors only on an attached view and never replays them.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showError(message: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showError(message: String)
}
