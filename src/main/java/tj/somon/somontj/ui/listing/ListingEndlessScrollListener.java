/*
 * Passes the paging trigger of an endless-scroll listener on to a ListingUICallback. It does so
 * only while this listener is enabled and a callback is set.
 */
package tj.somon.somontj.ui.listing;

import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import timber.log.Timber;

public class ListingEndlessScrollListener extends EndlessRecyclerOnScrollListener {

    private ListingUICallback mListingUICallback;

    /**
     * Tracks the enable() and disable() calls below and starts false, so onLoadMore does nothing
     * until enable() has run.
     */
    private boolean mEnabled;

    public void setListingUICallback(final ListingUICallback listingUICallback) {
        mListingUICallback = listingUICallback;
    }

    @Override
    public EndlessRecyclerOnScrollListener enable() {
        mEnabled = true;
        return super.enable();
    }

    @Override
    public EndlessRecyclerOnScrollListener disable() {
        mEnabled = false;
        return super.disable();
    }

    @Override
    public void onLoadMore(final int currentPage) {
        Timber.v("TAG %s: onLoadMore (enabled=%s) current page %s", getClass().getSimpleName(), mEnabled, currentPage);
        // A missing callback or a disabled listener turns the page request into a no-op, though
        // the log line above is still written.
        if (mEnabled && mListingUICallback != null) {
            mListingUICallback.onScrolledToEnd();
        }
    }
}
