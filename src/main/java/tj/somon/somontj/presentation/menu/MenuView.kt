/*
 * Declares the menu screen's view calls. By default each call replaces its earlier queued call for
 * replay. sendLog and showLoading are one-shot, so once they have been delivered a reattached view
 * does not run them again.
 */
package tj.somon.somontj.presentation.menu

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.domain.entity.Profile

@StateStrategyType(AddToEndSingleStrategy::class)
interface MenuView : MvpView {
    fun showSettings(visible: Boolean)
    fun showPayments(visible: Boolean)
    fun showProfile(profile: Profile)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun sendLog()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading(show: Boolean)
    fun showMyAds(visible: Boolean, active: Int, adCount: Int)
    fun showDebugVersion(visible: Boolean, text: String?)
}
