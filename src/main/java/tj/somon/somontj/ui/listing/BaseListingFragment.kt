/*
 * Base class for listing fragments that tracks the host callback and supplies default hooks for
 * subclasses. On attach and detach it records a navigation breadcrumb with the concrete class
 * name. It adopts the host as `ListingUICallback` when the host implements it, and clears the
 * callback on detach. The loading, progress, content and category hooks do nothing here beyond
 * logging, so subclasses override only the ones they use.
 */
package tj.somon.somontj.ui.listing

import android.content.Context
import androidx.fragment.app.Fragment
import io.sentry.Breadcrumb
import ru.terrakok.cicerone.Screen
import timber.log.Timber
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.helper.ErrorHandling
import tj.somon.somontj.model.ChildCategory
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.ui.base.AdChanges
import tj.somon.somontj.ui.filter.AdFilter

abstract class BaseListingFragment : Fragment() {
    var openScreenCallback: ((Screen) -> Unit)? = null

    /**
     * Subclasses can read this but cannot assign it. It is set either through
     * `setListingUICallback` or by `onAttach` when the host implements the interface.
     */
    protected var listingCallback: ListingUICallback? = null
        private set

    open fun setListingUICallback(aListingUICallback: ListingUICallback) {
        listingCallback = aListingUICallback
    }

    override fun onAttach(context: Context) {
        ErrorHandling.addBreadcrumb(Breadcrumb.navigation("onAttach:${javaClass.name}", ""))
        super.onAttach(context)
        // If the host does not implement the interface, a callback set earlier through
        // `setListingUICallback` is kept.
        if (context is ListingUICallback) {
            listingCallback = context
        }
    }

    override fun onDetach() {
        ErrorHandling.addBreadcrumb(Breadcrumb.navigation("onDetach:${javaClass.name}", ""))
        // This drops the reference to the detached host, so hooks called after detach see null.
        listingCallback = null
        super.onDetach()
    }

    open fun showLoadingProgress() {
        Timber.v("%s showLoadingProgress", javaClass.simpleName)
    }

    /**
     * The base version only logs, and both flags are ignored here.
     */
    open fun hideLoadingProgress(animate: Boolean, force: Boolean) {
        Timber.v("%s hideLoadingProgress", javaClass.simpleName)
    }

    open fun showProgress(show: Boolean) {

    }

    open fun show(aAdChanges: AdChanges,
                  state: ListingViewState?,
                  title: String?,
                  category: Category?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Empty default, so a fragment that has no category header can ignore this call.
     */
    open fun showCategories(pageTitle: String,
                            aCategories: List<ChildCategory>,
                            aSubscribed: SavedSearchModel,
                            aFilter: AdFilter) {
    }
}
