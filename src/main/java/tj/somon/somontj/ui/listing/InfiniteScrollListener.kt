/*
 * Asks for the next page when a RecyclerView scrolls near its end, by calling
 * listingCallback.onScrolledToEnd. The loading flag blocks repeat requests: it is set when a page
 * is requested and cleared only when the adapter count grows past previousTotal or drops to zero.
 * resetPageCount restarts the counters but leaves loading as it is.
 */
package tj.somon.somontj.ui.listing

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(private val linearLayoutManager: LinearLayoutManager, var listingCallback: ListingUICallback?) : RecyclerView.OnScrollListener() {
    private var firstVisibleItem: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    var loading = true
    private var previousTotal = 0 // The total number of items in the dataset after the last load
    private var currentPage = 0
    private val visibleThreshold = 10

    private val loadMore = Runnable { onLoadMore(currentPage) }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)

        visibleItemCount = rv.childCount
        totalItemCount = rv.adapter?.itemCount ?: 0
        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()

        if (loading) {
            // Example: previousTotal 20 and a page arrives giving 40 items, so loading clears and
            // previousTotal becomes 40.
            if (totalItemCount > previousTotal || totalItemCount == 0) {
                loading = false
                previousTotal = totalItemCount
            }
        }
        // Example: 40 items, 6 visible, first visible 24 gives 34 <= 34, so a load is requested.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            currentPage++
            rv.post(loadMore)
            loading = true
        }
    }

    fun resetPageCount() {
        previousTotal = 0
        totalItemCount = 0
        currentPage = 0
    }

    fun onLoadMore(currentPage: Int) {
        listingCallback?.onScrolledToEnd()
    }
}
