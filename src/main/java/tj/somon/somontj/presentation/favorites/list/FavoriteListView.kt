package tj.somon.somontj.presentation.favorites.list

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import tj.somon.somontj.ui.base.AdChanges

/**
 * The list of the user's favourite adverts.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface FavoriteListView : MvpView {

    /** The favourites now stored, with the ranges changed since the last call; dates in aTimeZone. */
    fun showList(aAdChanges: AdChanges, aTimeZone: String)

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "emptyView")
    fun showEmptyView()

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "emptyView")
    fun hideEmptyView()

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "loadingProgress")
    fun showLoadingProgress()

    @StateStrategyType(value = AddToEndSingleStrategy::class, tag = "loadingProgress")
    fun hideLoadingProgress()
}
