package tj.somon.somontj.ui.listing

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Moxy locates this provider by its generated class name
class `AdListingPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a fresh state object recording ListingView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ListingView$$State`()
}
