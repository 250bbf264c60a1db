package tj.somon.somontj.presentation.listing.author

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.listing.ListingViewState

/**
 * Unless a method declares its own strategy, each call replaces the earlier queued call of the same method, so a view attached later replays
 * only the latest state of each method.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AuthorView : MvpView {

    fun initialize()

    fun updateTitleCounter(aAdCounts: Int)

    fun showList(aAdChanges: AdChanges, aViewState: ListingViewState?, aTimeZone: String?, aAdCategory: Category?)

    fun showLoadingProgress()


    fun hideLoadingProgress()

    fun resetScrolling()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAdDetails(aLiteAd: LiteAd, aAuthorAds: Boolean)

    fun showLoginWithFavorite(aAdId: Int)
}
